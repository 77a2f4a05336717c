/*
 * A counter walks a fixed chain of requests. initView makes the first call to next(). Each
 * presenter callback, and showErrorTip, calls next() again, and the counter picks which request
 * runs. A step whose input is missing (no channel in the manifest, no saved token) calls next()
 * itself, so one call can move through several steps. Results are written to static state on
 * MyApplication: the ad flag, openVip, isVip and access_token.
 */
package com.draderix.chess.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.draderix.chess.utils.AppUtils;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.contract.SplashContract;
import com.draderix.chess.ui.main.model.SplashModel;
import com.draderix.chess.ui.main.presenter.SplashPresenter;
import com.draderix.chess.utils.PreferenceUtils;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.HashMap;

/**
 * Splash: loads the ad switch, the pay (VIP gating) switch and the saved user's VIP state, one
 * after the other, then opens the main screen. A failed request moves on to the next step.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    /**
     * The number of the step last started. It is 0 before initView, and next() increments it
     * first, so its first call runs step 1. Past 4 it matches no branch, so further calls do
     * nothing.
     */
    private int step;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Starts step 1. Every later step is triggered from a presenter callback or from a skip
        // inside next().
        next();
    }

    /** The channel from the manifest meta-data, or null. */
    static String getChannel(Context context) {
        // Any failure is caught and returned as null, which makes step 2 skip itself. This covers
        // an unknown package, and a null metaData when the manifest has no meta-data, which would
        // throw on getString.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example with no channel and no saved token: step 1 sends its request, and its callback calls
     * next(). That runs step 2, which skips to 3, which skips to 4, so the main screen opens right
     * after the first reply.
     */
    private void next() {
        step++;
        if (step == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("configKey", "app_ad_open");
            // The reply comes back through returnCommonData, which advances to step 2.
            mPresenter.getSettingCommonInfo(map);
        } else if (step == 2) {
            String channel = getChannel(this);
            if (channel == null) {
                // Recurses inside the same call, so step 3 runs immediately.
                next();
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("channelAbbreviation", channel);
            map.put("appVersionCode", AppUtils.getAppVersionCode());
            mPresenter.getPayStatusInfo(map);
        } else if (step == 3) {
            String token = PreferenceUtils.getString(MyApplication.context, "token", "");
            // The empty default stands for "no saved login", so the user info request is skipped.
            if (token.equals("")) {
                next();
                return;
            }
            // The token is stored on MyApplication before the request. A 500 reply in
            // returnUserInformationInfo resets it to empty.
            MyApplication.access_token = token;
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", token);
            mPresenter.getUserInformationInfo(map);
        } else if (step == 4) {
            // Finishing removes the splash from the back stack, so pressing back on the main
            // screen does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void returnCommonData(BaseDataListBean data) {
        // A null data or value leaves the ad flag unchanged. Only the exact string "1" turns ads
        // on; "0" or "true" turn them off.
        if (data.getData() != null && data.getData().getConfigValue() != null) {
            MyApplication.setAdOpen(data.getData().getConfigValue().equals("1"));
        }
        next();
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean bean) {
        if (bean.getData() != null && bean.getData().getPaySwitch() != null) {
            // Any switch other than "0" gives 1, so "2" also sets openVip to 1. A null switch
            // leaves openVip as it was.
            MyApplication.openVip = bean.getData().getPaySwitch().equals("0") ? 0 : 1;
        }
        next();
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {
        // Code 500 clears only the in-memory token; the saved preference is untouched. Code 200
        // with data sets isVip to 1 for memberFlag 1 and to 0 otherwise. Any other code changes
        // nothing.
        if ("500".equals(data.getCode())) {
            MyApplication.access_token = "";
        } else if ("200".equals(data.getCode()) && data.getData() != null) {
            MyApplication.isVip = data.getData().getMemberFlag() == 1 ? 1 : 0;
        }
        next();
    }

    @Override
    public void returnSplashAdvertData(BaseDataListBean data) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Whatever step is current still advances, so a failed request does not hold the splash
        // open.
        next();
    }
}
