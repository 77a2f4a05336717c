/*
 * Builds the three tab fragments once, adds them all to one container and switches by showing one
 * and hiding the rest, colouring the matching tab label. After the tabs are set up, initView sends
 * one parameter map to two presenter calls. One reports the install; the other asks for update
 * information, which returnAppUpdateInfo turns into an APK download. The loading and error
 * callbacks do nothing.
 */
package com.draderix.chess.ui.main.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.azhon.appupdate.manager.DownloadManager;
import com.draderix.chess.utils.AppUtils;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.ui.main.contract.HomeContract;
import com.draderix.chess.ui.main.fragment.MineFragment;
import com.draderix.chess.ui.main.fragment.PkFragment;
import com.draderix.chess.ui.main.fragment.WordFragment;
import com.draderix.chess.ui.main.model.HomeModel;
import com.draderix.chess.ui.main.presenter.HomePresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Main screen: reports the install, checks for an update and hosts the three tabs
 * (首页 WordFragment, 对弈 PkFragment, 我的 MineFragment), shown and hidden in one container.
 */
public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    /**
     * These are created with the activity and reused; showTab only toggles their visibility, so
     * each keeps its own state.
     */
    private final Fragment[] fragments = {new WordFragment(), new PkFragment(), new MineFragment()};
    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_activity_main_tab_home),
                findViewById(R.id.tv_activity_main_tab_pk), findViewById(R.id.tv_activity_main_tab_mine)};
        // One transaction adds every fragment and hides all but the first, so tab 0 is the only
        // one shown at start.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Each listener captures its own copy of the index: tapping the second tab calls
            // showTab(1).
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
            transaction.add(R.id.fl_activity_main_content, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        setTabColors(0);

        // Both requests get the same map, holding the app code, the channel from SplashActivity
        // and the version code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("channelAbbreviation", SplashActivity.getChannel(this));
        map.put("appVersionCode", AppUtils.getAppVersionCode());
        mPresenter.putApplicationInfo(map);
        mPresenter.getAppUpdateInfo(map);
    }

    /** Shows the tab at index and hides the others. */
    public void showTab(int index) {
        // An index outside 0 to 2 hides every fragment and greys every label. It needs tabs, so
        // call it only after initView.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        setTabColors(index);
    }

    private void setTabColors(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.appflow_tab_on : R.color.appflow_tab_off));
        }
    }

    @Override
    public void returnApplicationInfo(BaseWordListBean resultBean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataListBean bean) {
        try {
            // Only a non-null URL starts a download, saved as appupdate.apk in an update folder
            // under the external cache. A null data object throws inside the try and ends in the
            // failure toast, like any other exception.
            if (bean.getData().getAppDownloadUrl() != null) {
                DownloadManager.getInstance(this)
                        .setApkName("appupdate.apk")
                        .setApkUrl(bean.getData().getAppDownloadUrl())
                        .setDownloadPath(getExternalCacheDir() + "/update")
                        .setSmallIcon(R.drawable.icon_logo)
                        .download();
            }
        } catch (Exception e) {
            ToastUitl.showShort("下载失败");
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
