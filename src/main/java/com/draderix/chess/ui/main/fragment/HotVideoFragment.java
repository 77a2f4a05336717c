/*
 * Lists trending videos in a two-column grid and opens a vertical player for the tapped item.
 * initView wires the adapter to the shared datas list, then refresh asks the presenter for
 * material type "02" in scene "wanghong". returnOfficeMoreList replaces datas with the reply and
 * redraws the grid, and the same request runs again each time the fragment is shown. For taps
 * after the first item, when ads are on and the user is not VIP, an interaction ad is also
 * requested; it loads, gets its listeners, renders and shows itself through callbacks. mTTAdDialog
 * holds the latest ad until the next load or onDestroy releases it.
 */
package com.draderix.chess.ui.main.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.main.activity.PlayVerticalListActivity;
import com.draderix.chess.ui.main.adapter.NetHotVideoAdapter;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//热门网红视频
public class HotVideoFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "HotVideoFragment";

    private static final int CHOOSE_REQUEST_CODE = 102;

    @BindView(R.id.rv_fragment_model)
    RecyclerView rvHot;
    @BindView(R.id.iv_close_dialog_ad)
    ImageView ivCloseAd;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private NetHotVideoAdapter mAdapter;
    /**
     * Handed to mAdapter when it is built and refilled in place by returnOfficeMoreList, followed
     * by notifyDataSetChanged; the click handler reads items from it by adapter position.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Hands this view and mModel to mPresenter, which refresh later uses for its request.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // The adapter is set up before refresh because returnOfficeMoreList calls
        // mAdapter.notifyDataSetChanged, which needs mAdapter to exist when the reply arrives.
        initAdapter();
        refresh();
        MyApplication.getAdOpen();
    }

    RequestOptions options = new RequestOptions() //请求数据参数
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color) //图片加载出来前，显示的图片
            .fitCenter();


    private void initAdapter() {
        rvHot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new NetHotVideoAdapter(R.layout.item_net_hot_video, datas, getActivity());
        rvHot.setAdapter(mAdapter);
        // Every branch opens PlayVerticalListActivity with the same extras from datas at the
        // tapped position, and total_user and collect_count both carry getMaterialClickVolume; the
        // branches differ only in whether loadDialogAd runs first.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first item never triggers an ad, whatever the ad and VIP flags are.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), PlayVerticalListActivity.class);
                    intent.putExtra("type", "wanghong");
                    intent.putExtra("title", datas.get(position).getMaterialName());
                    intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("image_url", datas.get(position).getMaterialCover());
                    intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                    intent.putExtra("play_url", datas.get(position).getMaterialContent());
                    startActivity(intent);
                } else {
                    // An ad is requested only when ads are on and the user is not VIP: for
                    // example, ads on and not VIP means loadDialogAd and then the player; VIP, or
                    // ads off, means the player alone.
                    if (MyApplication.getAdOpen()) {
                        if (!MyApplication.getVip()) {
                            //开启广告展示
                            loadDialogAd();
                            //弹窗点击 然后 打开视频播放
                            Intent intent = new Intent(getActivity(), PlayVerticalListActivity.class);
                            // loadDialogAd only starts an asynchronous request, so the player is
                            // launched without waiting for the ad to load or render.
                            intent.putExtra("type", "wanghong");
                            intent.putExtra("title", datas.get(position).getMaterialName());
                            intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datas.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datas.get(position).getMaterialContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PlayVerticalListActivity.class);
                            intent.putExtra("type", "wanghong");
                            intent.putExtra("title", datas.get(position).getMaterialName());
                            intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datas.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datas.get(position).getMaterialContent());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PlayVerticalListActivity.class);
                        intent.putExtra("type", "wanghong");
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
     * Requests the list for this app's code, material type "02" and scene "wanghong"; the result
     * arrives later in returnOfficeMoreList, not as a return value.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("materialType", "02");
        map.put("scenesAbbreviation", "wanghong");
        mPresenter.getOfficeMoreList(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Only returnOfficeMoreList handles data on this screen; the other list callbacks of the
     * contract are left empty.
     */
    @Override
    public void returnOfficeList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean bean) {
        // Only a code of "200" replaces the list, and any other code leaves the current items on
        // screen; getCode must be non-null here, since equals is called on it.
        if (bean.getCode().equals("200")) {
            // Clearing and then adding keeps the same list instance the adapter was given, so each
            // refresh replaces the items instead of appending to them.
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnImageList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean bean) {

    }

    /**
     * The loading and error callbacks do nothing, so a failed request leaves the grid as it was
     * and shows no message.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_net_hot;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-queries each time the fragment becomes visible again, and the new reply replaces the
        // list.
        if (!hidden) {
            refresh();
        }
    }

    @OnClick({R.id.iv_close_dialog_ad})
    public void clickCloseAd() {
        // Hides both the ad container and its close icon together.
        mExpressContainer.setVisibility(View.GONE);
        ivCloseAd.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This field stays null until an ad has loaded; earlier ads were released as each new one
        // loaded.
        if (mTTAdDialog != null) {
            mTTAdDialog.destroy();
        }
    }

    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Creates a new loader on each call and asks for one interaction ad of 300 by 500 for the
     * given slot id; nothing is shown here, only later in the load and render callbacks.
     */
    private void loadDialogAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946154271")
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 500)
                .build();
        //2.加载广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, and the tap has already opened the player.
                Log.e("ExpressView", "ads fail:" + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns before the release step, so any earlier ad stays
                // held in mTTAdDialog.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Listeners are bound before render() so that the render callbacks are received.
                // The ad of an earlier tap is released first.
                if (mTTAdDialog != null) {
                    mTTAdDialog.destroy();
                }
                mTTAdDialog = ads.get(0);
                bindAdListenerDialog(mTTAdDialog);
                if (null != mTTAdDialog) {
                    mTTAdDialog.render();
                }
            }
        });
    }

    private TTNativeExpressAd mTTAdDialog;

    /**
     * Must run before render(), because the ad becomes visible only when onRenderSuccess calls
     * showInteractionExpressAd.
     */
    private void bindAdListenerDialog(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On render failure the container and close icon are hidden, and the interaction
                // ad itself is never shown.
                mExpressContainer.setVisibility(View.GONE);
                ivCloseAd.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Shows the ad held in mTTAdDialog, the most recently loaded one, rather than the
                // ad passed to this method.
                mTTAdDialog.showInteractionExpressAd(getActivity());
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // All download callbacks are empty, so download progress and install events are received
        // but change nothing.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and none is set
     * when there are no words; otherwise the default template dislike popup is bound.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a reason removes the ad views and also hides the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
