/*
 * Shows a vertical list of "canju" materials and opens PlayListActivity for the tapped one.
 * initView sets up the status bar and the adapter over datas, then refresh asks the presenter for
 * the list. returnOfficeMoreList refills datas in place when the code is "200". A tap needs a
 * non-empty access token; item 0 then always opens. Other items go to the VIP purchase page when
 * VIP is switched on and the user is not VIP. initLoadAd loads a reward video and opens the same
 * player when that ad closes.
 */
package com.draderix.chess.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.main.adapter.ContinueVideoAdapter;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContinueChessActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {

    /**
     * Package-private because the binding class writes and clears it directly.
     */
    @BindView(R.id.rv_activity_continue_chess)
    RecyclerView rvChess;

    /**
     * Shared with the adapter, and indexed by position in both the click handler and the ad-close
     * handler.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();

    private ContinueVideoAdapter mAdapter;
    /**
     * Recreated on each initLoadAd call. The stored ad below is assigned in onRewardVideoAdLoad
     * and read in onRewardVideoCached.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    public void initPresenter() {
        // Registers this view and the model with the presenter, so fetched lists arrive in
        // returnOfficeMoreList.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // The adapter is built before refresh, so the result callback always has an adapter to
        // notify.
        initAdapter();
        refresh();
    }

    private void initAdapter() {
        // A single-column vertical list, unlike the photo-text grid.
        rvChess.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContinueVideoAdapter(R.layout.item_home_hot_video, datas, this);
        rvChess.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users without a token go to login, and nothing opens.
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(ContinueChessActivity.this, LoginActivity.class));
                    return;
                }
                // The first entry is open to every logged-in user.
                if (position == 0) {
                    Intent intent = new Intent(ContinueChessActivity.this, PlayListActivity.class);
                    intent.putExtra("type", "canju");
                    intent.putExtra("title", datas.get(position).getMaterialName());
                    // The click volume fills both "total_user" and "collect_count".
                    intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("image_url", datas.get(position).getMaterialCover());
                    intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("play_url", datas.get(position).getMaterialContent());
                    startActivity(intent);
                }else{
                    // The purchase page appears only when VIP is switched on and the user lacks
                    // it. With VIP switched off, every item plays.
                    if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                        startActivity(new Intent(ContinueChessActivity.this, RechargeVipActivity.class));
                    } else {
                        Intent intent = new Intent(ContinueChessActivity.this, PlayListActivity.class);
                        intent.putExtra("type", "canju");
                        intent.putExtra("title", datas.get(position).getMaterialName());
                        intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("image_url", datas.get(position).getMaterialCover());
                        intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("play_url", datas.get(position).getMaterialContent());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Selects the "canju" scene, which matches the "type" extra given to PlayListActivity.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("materialType", "02");
        map.put("scenesAbbreviation", "canju");
        mPresenter.getOfficeMoreList(map);
    }

    @OnClick({R.id.iv_back})
    public void clickBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_countinue_chess;
    }

    /**
     * Empty implementations required by OfficeContract.View; loading and error states are not
     * shown here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOfficeList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {

    }

    /**
     * Replaces the list only on code "200"; other codes leave the current entries on screen.
     */
    @Override
    public void returnOfficeMoreList(BaseWordListBean bean) {
        if (bean.getCode().equals("200")) {
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnPhotoTextList(BaseWordListBean bean) {

    }

    @Override
    public void returnImageList(BaseWordListBean bean) {

    }

    /**
     * Position indexes datas when the ad closes, so the list must still hold that entry by then.
     */
    private void initLoadAd(int position, String type) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Asks for a vertical reward video, accepting 500 by 500 express views and 1080 by 1920
        // images.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {
                // Shows the ad once cached, using the instance saved when it loaded.
                mttRewardVideoAd.showRewardVideoAd(ContinueChessActivity.this);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // After the ad closes, the chosen entry opens in PlayListActivity with the
                        // same extras as a direct tap.
                        Intent intent = new Intent(ContinueChessActivity.this, PlayListActivity.class);
                        intent.putExtra("type", "canju");
                        intent.putExtra("title", datas.get(position).getMaterialName());
                        intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("image_url", datas.get(position).getMaterialCover());
                        intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("play_url", datas.get(position).getMaterialContent());
                        startActivity(intent);
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle) {

                    }
                });
            }

            // The overload that receives the ad does nothing; the no-argument version shows it.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }
}
