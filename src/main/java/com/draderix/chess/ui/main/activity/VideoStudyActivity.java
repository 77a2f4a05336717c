/*
 * initView sets the status bar, attaches the adapter to the datas list and sends the list request.
 * returnOfficeMoreList then refills datas and notifies the adapter. The click handler reads the
 * same datas list, so a tapped position maps to the row on screen. Of the contract's callbacks,
 * only returnOfficeMoreList has a body here; the other list callbacks and the loading and error
 * hooks are empty.
 */
package com.draderix.chess.ui.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.ui.main.adapter.HomeOldVideoAdapter;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "rumen" list screen: HomeOldChessActivity's form for the beginner videos; a tap opens the
 * player with type "rumen".
 */
public class VideoStudyActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {
    private HomeOldVideoAdapter mAdapter;
    /**
     * This list object is handed to the adapter, which renders it directly. It is changed in place
     * with clear and addAll rather than reassigned, so the adapter keeps seeing the current rows.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();

    @BindView(R.id.rv_activity_continue_chess)
    RecyclerView rvChess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_study;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        initAdapter();
        refresh();
    }

    private void initAdapter() {
        rvChess.setLayoutManager(new LinearLayoutManager(this));
        // The "rumen" scene here is the same one sent to the player below and in refresh.
        mAdapter = new HomeOldVideoAdapter(R.layout.item_home_hot_video, datas, this, "rumen");
        rvChess.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoStudyActivity.this, PlayListActivity.class);
                intent.putExtra("type", "rumen");
                // Each extra is read from datas at the adapter position. Both total_user and
                // collect_count carry the material's click volume.
                intent.putExtra("title", datas.get(position).getMaterialName());
                intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                intent.putExtra("image_url", datas.get(position).getMaterialCover());
                intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                // The material content is passed as the play address for PlayListActivity.
                intent.putExtra("play_url", datas.get(position).getMaterialContent());
                startActivity(intent);
            }
        });
    }


    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        // Requests material type "02" for scene "rumen". The reply reaches returnOfficeMoreList
        // through OfficePresenter.
        map.put("materialType", "02");
        map.put("scenesAbbreviation", "rumen");
        mPresenter.getOfficeMoreList(map);
    }

    @OnClick({R.id.iv_back})
    public void clickBack() {
        finish();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOfficeList(BaseWordListBean data) {

    }

    @Override
    public void returnImageList(BaseWordListBean data) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean data) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean bean) {
        // Any code other than "200" leaves the current rows as they are. A null code would throw
        // here.
        if (bean.getCode().equals("200")) {
            datas.clear();
            // The list is replaced, not appended to, so each reply shows exactly the latest
            // result.
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }
}
