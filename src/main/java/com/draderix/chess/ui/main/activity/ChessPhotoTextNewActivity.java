/*
 * Shows a two-column grid of "qipu" materials and opens PlayVerticalListActivity for the tapped
 * one. initView sets up the status bar and the adapter over the shared datas list, then refresh
 * asks the presenter for the list. The presenter's answer comes back through returnOfficeMoreList,
 * which refills datas and tells the adapter to redraw. A tap first needs a non-empty access token.
 * Item 0 then opens for any logged-in user, while other items go to the VIP purchase page when VIP
 * is switched on and the user is not VIP. initLoadAd loads a reward video and opens the same
 * player when that ad is closed.
 */
package com.draderix.chess.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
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
import com.draderix.chess.ui.main.adapter.NetHotVideoAdapter;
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

public class ChessPhotoTextNewActivity extends BaseActivity<OfficePresenter, OfficeModel> implements OfficeContract.View {


    public static final String TAG = ChessPhotoTextNewActivity.class.getSimpleName();

    /**
     * Package-private rather than private because the binding class assigns it directly and clears
     * it on unbind.
     */
    @BindView(R.id.rv_fragment_model)
    RecyclerView rvHot;

    /**
     * Backing list handed to the adapter at construction, so it is cleared and refilled in place
     * rather than reassigned. Item clicks and the ad-close handler both index into it by adapter
     * position.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();

    private NetHotVideoAdapter mAdapter;

    private static final int CHOOSE_REQUEST_CODE = 102;

    /**
     * Created fresh on each initLoadAd call from the shared ad manager.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set in onRewardVideoAdLoad and read in onRewardVideoCached, so showing the ad depends on the
     * load callback arriving first.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Links the presenter from BaseActivity to this view and the model, so its results come back
     * through the return* callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // The adapter must exist before refresh, because returnOfficeMoreList calls
        // notifyDataSetChanged on it.
        initAdapter();
        refresh();
    }

    /**
     * Glide options that keep the memory cache, turn off the fade-in and show the alpha colour
     * while an image loads.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();


    private void initAdapter() {
        rvHot.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new NetHotVideoAdapter(R.layout.item_net_hot_video, datas, this);
        rvHot.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty token sends the user to login, and the return stops any item from
                // opening.
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(ChessPhotoTextNewActivity.this, LoginActivity.class));
                    return;
                }
                // The first item skips the VIP check, so any logged-in user can open it.
                if (position == 0) {
                    Intent intent = new Intent(ChessPhotoTextNewActivity.this, PlayVerticalListActivity.class);
                    intent.putExtra("type", "qipu");
                    // Both "total_user" and "collect_count" carry the click volume.
                    intent.putExtra("title", datas.get(position).getMaterialName());
                    intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("image_url", datas.get(position).getMaterialCover());
                    intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("play_url", datas.get(position).getMaterialContent());
                    startActivity(intent);
                } else {
                    // Blocks only when VIP is switched on and the user is not VIP. For example,
                    // with getOpenVip false every item opens, and with it true a VIP user still
                    // opens item 3.
                    if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                        startActivity(new Intent(ChessPhotoTextNewActivity.this, RechargeVipActivity.class));
                    } else {
                        Intent intent = new Intent(ChessPhotoTextNewActivity.this, PlayVerticalListActivity.class);
                        intent.putExtra("type", "qipu");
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

    @OnClick({R.id.iv_back})
    public void clickBack() {
        finish();
    }

    /**
     * The three keys choose which list the presenter fetches. The scene "qipu" matches the "type"
     * extra passed to the player.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("materialType", "02");
        map.put("scenesAbbreviation", "qipu");
        mPresenter.getOfficeMoreList(map);
    }

    /**
     * Only hands off to the base class; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chess_photo_text_new;
    }

    /**
     * Loading and error callbacks are required by OfficeContract.View and do nothing on this
     * screen.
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

    /**
     * Results meant for other screens sharing the contract, so they are left empty.
     */
    @Override
    public void returnOfficeList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {

    }

    /**
     * Only code "200" replaces the list. Any other code keeps the items already shown.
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
     * The position picks the entry in datas that the player opens after the ad closes.
     */
    private void initLoadAd(int position, String type) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Requests a vertical reward video. The accepted sizes are 500 by 500 for express views
        // and 1080 by 1920 for images.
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
                // The ad is shown as soon as it is cached, using the instance stored by
                // onRewardVideoAdLoad.
                mttRewardVideoAd.showRewardVideoAd(ChessPhotoTextNewActivity.this);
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
                        // Closing the ad opens the same player that a direct tap would, for the
                        // stored position.
                        Intent intent = new Intent(ChessPhotoTextNewActivity.this, PlayVerticalListActivity.class);
                        intent.putExtra("type", "qipu");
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

            // This overload that receives the ad does nothing; showing happens in the no-argument
            // version above.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

}
