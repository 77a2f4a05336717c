/*
 * Home tab fragment that shows a promotional image carousel and two lists of study materials
 * fetched through the presenter, plus optional ad placements. initView sets up the carousel and
 * both RecyclerViews first, then asks the presenter for the two lists. The presenter answers
 * through returnOfficeList and returnOfficeBottomList, which refill datas and datasBottom in place
 * and notify the matching adapter. List taps pass through one gate: an empty access token opens
 * login, the first item always opens the player, and later items open the recharge screen when the
 * VIP feature is on and the user is not a member. Banner and interstitial ads load only when ads
 * are enabled for a non-member, and onDestroy releases whichever ad objects were stored.
 */
package com.draderix.chess.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.chess.activity.ChessSplashActivity;
import com.draderix.chess.ui.main.activity.ChessPhotoTextNewActivity;
import com.draderix.chess.ui.main.activity.ContinueChessActivity;
import com.draderix.chess.ui.main.activity.HomeOldChessActivity;
import com.draderix.chess.ui.main.activity.NewsPdfActivity;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.draderix.chess.ui.main.activity.VideoStudyActivity;
import com.draderix.chess.ui.main.adapter.CollegeAdapter;
import com.draderix.chess.ui.main.adapter.HomeBottomNewVideoAdapter;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of the office contract: mPresenter and mModel come from BaseFragment,
 * initPresenter links them, and the return* callbacks receive the results.
 */
public class WordFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {

    public static final String TAG = "WordFragment";

    /**
     * Bound by ButterKnife from the layout given by getLayoutResource; shows the horizontal
     * "rumen" row backed by datas and mAdapter.
     */
    @BindView(R.id.rv_fragment_word)
    RecyclerView rvWord;
    /**
     * Vertical "buju" list backed by datasBottom and mAdapterBottom.
     */
    @BindView(R.id.rv_fragment_first)
    RecyclerView rvFirst;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Interstitial ad area; the close button, a dialog render failure or a dislike choice hides
     * it.
     */
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    private CollegeAdapter mAdapter;//rvWord adapter
    private List<OfficeDataBean> datas = new ArrayList<>();//rvWord数据源
    private List<OfficeDataBean> datasBottom = new ArrayList<>();//rvFirst数据源
    /**
     * Click data for the carousel, one tab-separated string per carousel image; index 1 of each
     * split is the title sent to NewsPdfActivity, so the order must match the image list.
     */
    private List<String> dataBannerList = new ArrayList<>();

    @BindView(R.id.iv_home_chess_bottom_center)
    ImageView ivCenter;

    @BindView(R.id.banner_ad_container)
    FrameLayout flContainer;//banner广告

    @BindView(R.id.iv_close_dialog_ad)
    ImageView ivCloseAd;//关闭插屏广告

    /**
     * Shared SDK loader; each load method replaces it with a fresh instance from TTAdManagerHolder
     * before sending its request.
     */
    private TTAdNative mTTAdNative;
    private boolean mIsLoaded;
    /**
     * Banner ad, kept so onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Interstitial ad; set in loadDialogAd before its listener is bound, and read back in
     * onRenderSuccess to show it.
     */
    private TTNativeExpressAd mTTAdDialog;

    private HomeBottomNewVideoAdapter mAdapterBottom;

    RequestOptions options = new RequestOptions().skipMemoryCache(false).dontAnimate().centerCrop().fitCenter();

    /**
     * Each of these click handlers only starts a screen; ButterKnife links them by view id, so the
     * ids must exist in the fragment layout.
     */
    @OnClick(R.id.tv_college_study)
    public void clickFirstStudy() {//入门学
        startActivity(new Intent(getActivity(), VideoStudyActivity.class));
    }

    @OnClick(R.id.tv_old_toady_learn_old)
    public void clickOldStudy() {//老人爱
        startActivity(new Intent(getActivity(), HomeOldChessActivity.class));
    }

    @OnClick(R.id.iv_home_chess_bottom_center)
    public void clickBottomCenter() {//底部icon
        startActivity(new Intent(getActivity(), ChessSplashActivity.class));
    }

    @OnClick(R.id.tv_home_chess_photo_text_study)
    public void clickChessLeft() {//图文学
        startActivity(new Intent(getActivity(), ChessPhotoTextNewActivity.class));
    }

    @OnClick(R.id.tv_home_chess_continue_study)
    public void clickChessRight() {//续联学
        startActivity(new Intent(getActivity(), ContinueChessActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        // Every @BindView and @OnClick id in this class must exist in this layout.
        return R.layout.fragment_word;
    }

    @Override
    public void initPresenter() {
        // initView sends requests through mPresenter, so the presenter needs this view and the
        // model linked before any request goes out.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Builds the carousel and both adapters first, so the adapters exist before a presenter
        // response calls notifyDataSetChanged on them.
        initBannerData();

        // Top list request: four items with material type "02" for the "rumen" scene; the answer
        // arrives in returnOfficeList.
        HashMap<String, Object> officeMap = new HashMap<>();
        officeMap.put("appCode", AppConstant.APP_CODE);
        officeMap.put("materialType", "02");
        officeMap.put("materialQuantity", "4");
        officeMap.put("scenesAbbreviation", "rumen");
        mPresenter.getOfficeList(officeMap);

        // Bottom list request: the same count for the "buju" scene and no material type key;
        // returnOfficeBottomList handles the answer.
        HashMap<String, Object> officeMapBottom = new HashMap<>();
        officeMapBottom.put("appCode", AppConstant.APP_CODE);
        officeMapBottom.put("materialQuantity", "4");
        officeMapBottom.put("scenesAbbreviation", "buju");
        mPresenter.getOfficeListBottom(officeMapBottom);

        // A null ApplicationInfo returns from initView before any ad or center icon setup. An
        // exception thrown here, such as from missing metadata, is caught, and setup goes on.
        try {
            ApplicationInfo ai = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return;
            }
            ai.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
        }

        // 控制广告显示
        if (MyApplication.getAdOpen() && !MyApplication.getVip()) {
            // Ads are requested only with ads on and VIP off; for example, ads on with VIP on
            // loads neither the banner nor the interstitial.
            loadBannerAd();
            loadDialogAd();
        }

        // 底部中间广告
        if (MyApplication.getAdOpen()) {
            // The center icon depends only on the ad switch and not on membership, so a member
            // still sees it while ads are on.
            ivCenter.setVisibility(View.VISIBLE);
        } else {
            ivCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the fragment becomes visible again; it sends the top list request again with the
     * same parameters as initView, and returnOfficeList replaces datas with the result.
     */
    private void refresh() {
        HashMap<String, Object> officeMap = new HashMap<>();
        officeMap.put("appCode", AppConstant.APP_CODE);
        officeMap.put("materialType", "02");
        officeMap.put("materialQuantity", "4");
        officeMap.put("scenesAbbreviation", "rumen");
        mPresenter.getOfficeList(officeMap);

        HashMap<String, Object> officeMapBottom = new HashMap<>();
        officeMapBottom.put("appCode", AppConstant.APP_CODE);
        officeMapBottom.put("materialType", "02");
        officeMapBottom.put("materialQuantity", "2");
        officeMapBottom.put("scenesAbbreviation", "buju");
    }

    private void initRefreshLayout() {

    }

    private void initBannerData() {
        // Carousel sources are drawable resource ids; the loader below hands each one to Glide,
        // which takes a resource id as its load model.
        ArrayList imagePath = new ArrayList();
        imagePath.add(R.drawable.icon_banner_word_one);
        mBanner.setImageLoader(new ImageLoader() {
            // Loads through the application context, so the Glide request is not tied to a single
            // activity's lifecycle.
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });

        // With autoplay on, slides advance every 3000 ms, which is three seconds.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6); //指示器位置
        mBanner.setImages(imagePath).start(); //设置图片集合

        // Entry format is image, tab, title, tab, page; only the title field is read on click.
        dataBannerList.add("R.drawable.icon_banner_ppt_one" + "\t"
                + "Word高效办公 怎么少得了这几技巧"
                + "\t" + "http://203.0.113.10/statichtml/wordhtml/Word高效办公 怎么少得了这几技巧！_Word联盟.html");

        //单独的点击事件监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes dataBannerList directly, so each carousel image needs a
                // matching entry; with one image and one entry, position 0 gives split[1], the
                // title.
                String bannerString = dataBannerList.get(position);
                String[] split = bannerString.split("\t");

                Intent intent = new Intent(getActivity(), NewsPdfActivity.class);
                intent.putExtra("title", split[1]);
                startActivity(intent);
            }
        });

        // 入门列表
        rvWord.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with its parent instead of taking the scroll
        // gestures.
        rvWord.setNestedScrollingEnabled(false);
        // The override returns false for vertical scrolling, and the orientation is then set to
        // horizontal, so items lay out in a single row.
        LinearLayoutManager firstManager = new LinearLayoutManager(getActivity()) {
            //设置RecyclerView 不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        firstManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWord.setLayoutManager(firstManager);

        // The adapter is built over the datas object itself; updates later clear and refill that
        // same list instead of replacing the field.
        mAdapter = new CollegeAdapter(R.layout.item_word, datas, getActivity());
        rvWord.setAdapter(mAdapter);

        // 布局列表
        rvFirst.setHasFixedSize(true);
        rvFirst.setNestedScrollingEnabled(false);
        // Keeps the default vertical orientation but turns vertical scrolling off, so the
        // enclosing layout has to do the scrolling.
        LinearLayoutManager wordManager = new LinearLayoutManager(getActivity()) {
            //设置RecyclerView 不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFirst.setLayoutManager(wordManager);


        // The last argument is the same scene key used in the bottom request and in the player
        // intent.
        mAdapterBottom = new HomeBottomNewVideoAdapter(R.layout.item_home_bottom_video, datasBottom, getActivity(), "buju");
        rvFirst.setAdapter(mAdapterBottom);

        mAdapterBottom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the access token is empty, every tap opens LoginActivity instead of any
                // content.
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Index 0 is open to every logged-in user and later items are gated; for
                    // example, position 2 with the VIP feature on and no membership opens
                    // RechargeVipActivity, and with the feature off it opens the player.
                    if (position == 0) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "buju");
                        // total_user and collect_count both carry the click volume, and play_url
                        // carries the material content.
                        intent.putExtra("title", datasBottom.get(position).getMaterialName());
                        intent.putExtra("total_user", datasBottom.get(position).getMaterialClickVolume());
                        intent.putExtra("image_url", datasBottom.get(position).getMaterialCover());
                        intent.putExtra("collect_count", datasBottom.get(position).getMaterialClickVolume());
                        intent.putExtra("play_url", datasBottom.get(position).getMaterialContent());
                        startActivity(intent);
                    } else {
                        // 非会员跳转充值
                        if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                            startActivity(new Intent(getActivity(), RechargeVipActivity.class));

                        } else {
                            Intent intent = new Intent(getActivity(), PlayListActivity.class);
                            intent.putExtra("type", "buju");
                            intent.putExtra("title", datasBottom.get(position).getMaterialName());
                            intent.putExtra("total_user", datasBottom.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datasBottom.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datasBottom.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datasBottom.get(position).getMaterialContent());
                            startActivity(intent);
                        }

                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same gate as the bottom list, but it reads datas and sends type "rumen" to the
                // player.
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (position == 0) {
                        Intent intent = new Intent(getActivity(), PlayListActivity.class);
                        intent.putExtra("type", "rumen");
                        intent.putExtra("title", datas.get(position).getMaterialName());
                        intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("image_url", datas.get(position).getMaterialCover());
                        intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                        intent.putExtra("play_url", datas.get(position).getMaterialContent());
                        startActivity(intent);
                    } else {
                        // 非会员跳转充值
                        if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                            startActivity(new Intent(getActivity(), RechargeVipActivity.class));

                        } else {
                            Intent intent = new Intent(getActivity(), PlayListActivity.class);
                            intent.putExtra("type", "rumen");
                            intent.putExtra("title", datas.get(position).getMaterialName());
                            intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datas.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datas.get(position).getMaterialContent());
                            startActivity(intent);
                        }

                    }
                }
            }
        });
    }

    // ************************************************************网络请求*****************************************************************
    @Override
    public void showErrorTip(String msg) {
        // Shows presenter errors as a short toast.
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnOfficeList(BaseWordListBean bean) {
        // Only code "200" replaces the list; any other code leaves the current items and the
        // adapter as they were. Clearing before addAll stops items from building up across
        // refreshes.
        if (bean.getCode().equals("200")) {
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnImageList(BaseWordListBean bean) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean bean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean bean) {
        // Same rule as returnOfficeList, applied to datasBottom and mAdapterBottom.
        if (bean.getCode().equals("200")) {
            datasBottom.clear();
            datasBottom.addAll(bean.getData());
            mAdapterBottom.notifyDataSetChanged();
        }
    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean bean) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible triggers refresh, so coming back to this tab fetches the top
        // list again.
        if (!hidden) {
            refresh();
        }
    }

    /************************************************ 广告 *************************************************** ***************************/
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;

    private boolean mHasShowDownloadActive = false;

    private void loadDialogAd() {
        // Interstitial request for a single ad at an accepted size of 300 by 500.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946154271")
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 500)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only logs; the interstitial area keeps its current visibility.
                Log.e("ExpressView", "ads fail:" + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves mTTAdDialog unchanged, and nothing is shown.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAdDialog = ads.get(0);
                // Listeners are bound before render, so the render callbacks reach the handlers
                // set in bindAdListenerDialog.
                bindAdListenerDialog(mTTAdDialog);
                if (mTTAdDialog != null) {
                    mTTAdDialog.render();
                }
            }
        });
    }

    private void loadBannerAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        // Clears any earlier banner before the new request.
        flContainer.removeAllViews();

        // Asks for up to three banner ads of 320 by 50 dp; only the first one returned is used.
        AdSlot adSlot = new AdSlot.Builder()
                //Banner模板 id
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(3)
                .setExpressViewAcceptedSize(320, 50) //期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the banner area is emptied and collapsed so it takes no space.
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);
                Log.e("ExpressView", "ads fail:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the banner container's visibility as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Any exception during setup is caught here, so a failure leaves the container
                // without a rendered ad.
                try {
                    if (flContainer != null) {
                        flContainer.setVisibility(View.VISIBLE);
                    }

                    // The slide interval set next is 30 * 1000 = 30000 ms, that is, thirty
                    // seconds.
                    mTTAd = ads.get(0);
                    //轮播间隔30秒
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    bindAdListener(mTTAd);
                    Log.e("ExpressView", "ads suc:");

                    if (mTTAd != null) {
                        mTTAd.render();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //渲染广告
    private void bindAdListener(TTNativeExpressAd ad) {
        // A successful banner render swaps the rendered view into flContainer, removing earlier
        // views first so only one banner is attached; the show and failure callbacks only log.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ExpressView", "render Show:");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                //返回view的宽高 单位 dp
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
    }

    /**
     * Both callers pass false, so the SDK dislike callback branch runs; the custom branch would
     * use DislikeDialog with the ad's filter words and return early when there are none.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    flContainer.removeAllViews();
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason clears and hides both ad containers, whether the ad was
                // the banner or the interstitial.
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);

                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases each stored ad; a null field means that ad never loaded or ads were off.
        if (mTTAd != null) {
            mTTAd.destroy();
        }

        if (mTTAdDialog != null) {
            mTTAdDialog.destroy();
        }
    }

    @OnClick(R.id.iv_close_dialog_ad)
    public void clickCloseAd() {
        // Hides the interstitial area and its close icon together.
        mExpressContainer.setVisibility(View.GONE);
        ivCloseAd.setVisibility(View.GONE);
    }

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
                // A failed render hides the interstitial area and its close icon, so no empty
                // frame stays on screen.
                mExpressContainer.setVisibility(View.GONE);
                ivCloseAd.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // loadDialogAd stores the ad in the field before binding, so both name the same
                // ad. On a successful render the ad is shown as an interstitial over the activity
                // instead of being added to mExpressContainer.
                mTTAdDialog.showInteractionExpressAd(getActivity());
            }
        });
        //dislike设置
        bindDislike(ad, false);

        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Reached only for download-type ads; every download callback here is empty.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Loads a rewarded video for an item tap. position indexes the list chosen by type: "1" means
     * datasBottom, and any other value means datas. The ad shows once it is cached, and closing it
     * opens the player for that item.
     */
    private void initLoadAd(int position, String type) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)  //支持deeplink
                .setAdCount(2)  //请求广告数量为1到3条
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL) //竖屏
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效提升video广告完播率
            @Override
            public void onRewardVideoCached() {
                // This depends on onRewardVideoAdLoad having stored the ad in mttRewardVideoAd
                // before the cache callback fires.
                mttRewardVideoAd.showRewardVideoAd(getActivity());
            }
            //视频广告素材加载到，如title,视频url等，此时广告还不能展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //视频广告展示回调
                    @Override
                    public void onAdShow() {
                    }

                    //视频广告点击回调
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //视频广告关闭回调
                    @Override
                    public void onAdClose() {
                        // Type "1" maps to the bottom list and "buju"; for example, type "0" with
                        // position 1 opens the second entry of datas as "rumen".
                        if (type.equals("1")) {
                            Intent intent = new Intent(getActivity(), PlayListActivity.class);
                            intent.putExtra("type", "buju");
                            intent.putExtra("title", datasBottom.get(position).getMaterialName());
                            intent.putExtra("total_user", datasBottom.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datasBottom.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datasBottom.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datasBottom.get(position).getMaterialContent());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PlayListActivity.class);
                            intent.putExtra("type", "rumen");
                            intent.putExtra("title", datas.get(position).getMaterialName());
                            intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("image_url", datas.get(position).getMaterialCover());
                            intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
                            intent.putExtra("play_url", datas.get(position).getMaterialContent());
                            startActivity(intent);
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    //视频播放失败回调
                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                    }

                    //视频广告过程中到达奖励时间点回调，在规定时间点之前用户可获得奖励
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    //视频广告视频播放中用户点击跳过的回调
                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
            //视频素材缓存完成回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }


        });
    }
}
