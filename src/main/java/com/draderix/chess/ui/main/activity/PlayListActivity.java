/*
 * Plays one video chosen by the starting Intent and shows two lists of related items for the same
 * scene: a horizontal strip from the details request and a vertical list from a four-item request.
 * It also records each played item in a local greenDAO history table and, for non-VIP users with
 * ads switched on, shows a banner and an interstitial express ad. initView reads the extras,
 * writes a history row, sends both presenter requests, starts the player and wires the lists; the
 * presenter answers through returnOfficeDetailsList and returnOfficeMoreBottomList. Tapping an
 * item writes a history row, rewrites the header and rebuilds the player with a new controller for
 * that item's content URL. The same happens for the first strip item when no play_url extra was
 * given. playUrl and imageUrl are overwritten on each switch and are read by the collect button,
 * and pressedHome decides in onStop whether the player is suspended or released.
 */
package com.draderix.chess.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.bean.BaseTextCollectBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.database.greenDao.db.DaoSession;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.main.adapter.CollegeVerticalAdapter;
import com.draderix.chess.ui.main.adapter.PlayCountHorizontalAdapter;
import com.draderix.chess.ui.main.contract.OfficeMoreContract;
import com.draderix.chess.ui.main.model.OfficeMoreModel;
import com.draderix.chess.ui.main.presenter.OfficeMorePresenter;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.utils.StatusBarUtil;
import com.draderix.chess.utils.key.HomeKeyWatcher;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayListActivity extends BaseActivity<OfficeMorePresenter, OfficeMoreModel> implements OfficeMoreContract.View {

    /**
     * Views bound through ButterKnife annotations from activity_play_list; mNiceVideoPlayer is
     * also looked up again by id in initPlayer.
     */
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.tv_play_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_list_total_collect)
    TextView tvCollect;
    @BindView(R.id.tv_play_list_total_user)
    TextView tvUser;
    @BindView(R.id.rv_activity_player)
    RecyclerView rvList;
    @BindView(R.id.rv_activity_player_rectangle)
    RecyclerView rvRectangle;
    @BindView(R.id.swipeLayout_activity)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.banner_ad_container)
    FrameLayout flContainer;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.iv_close_dialog_ad)
    ImageView ivCloseAd;
    /**
     * Scene abbreviation from the "type" extra, sent as scenesAbbreviation in both presenter
     * requests and stored as typeTwo in history and collect rows; when null no list is ever
     * requested and the refresh spinner stays off.
     */
    private String type;
    /**
     * Content URL of the video last loaded into the player; a null extra becomes "" in initView,
     * and "" is the signal for returnOfficeDetailsList to auto-play the first strip item.
     */
    private String playUrl;
    private String title;
    /**
     * Header counts from the Intent; after a switch both header views show the item's click volume
     * instead.
     */
    private String totalUser;
    private String collectCount;
    /**
     * Cover path saved with history and collect rows only; the player cover always uses the
     * default drawable instead.
     */
    private String imageUrl;
    /**
     * Watches for the Home key so pressedHome can be set; started in initView and onRestart,
     * stopped in onStop.
     */
    private HomeKeyWatcher mHomeKeyWatcher;
    /**
     * True from a Home press until the next onRestart; onStop reads it to choose between
     * suspending and releasing the shared player.
     */
    private boolean pressedHome;
    /**
     * Replaced by each ad loader, so it holds whichever TTAdNative was created last.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set in onRewardVideoAdLoad and shown from onRewardVideoCached in initLoadAd.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Backing list for the vertical adapter; the adapter is given this same list object, so clear,
     * addAll and notifyDataSetChanged in returnOfficeMoreBottomList update what is shown.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    private CollegeVerticalAdapter mAdapter;

    //播放的列表的adapter
    private PlayCountHorizontalAdapter mAdapteRectangle;
    /**
     * Backing list for the horizontal strip, replaced by returnOfficeDetailsList only when the
     * response code is "200".
     */
    private List<OfficeDataBean> datasRectangle = new ArrayList<>();
    /**
     * Interstitial express ad kept so onRenderSuccess can show it and onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTAdDialog;
    /**
     * Banner express ad whose rendered view goes into flContainer; destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Glide options shared by every player cover load: no memory cache, no animation, a colour
     * placeholder and centre crop.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    /**
     * Connects the presenter to this view and the model so request results come back through the
     * OfficeMoreContract.View methods below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    /**
     * Runs the whole screen setup; the order matters because initPlayer reads playUrl after the
     * null fix-ups, and the item listeners in initAdapter read the lists that the presenter
     * requests fill later.
     */
    @Override
    public void initView() {
        // With an empty access token the user is sent to login and this activity finishes; the
        // return skips all later setup, so no history row, request, player or ad exists in that
        // case.
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Any of these extras may be missing and come back null; the checks below handle each one.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        playUrl = intent.getStringExtra("play_url");
        title = intent.getStringExtra("title");
        totalUser = intent.getStringExtra("total_user");
        imageUrl = intent.getStringExtra("image_url");
        collectCount = intent.getStringExtra("collect_count");

        // A history row is written on every open, before the null checks, so its path, title,
        // typeOne (play URL) and typeTwo (scene) may be null; time is wall-clock milliseconds.
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        BaseTextBean baseTextBean = new BaseTextBean();
        baseTextBean.setPath(imageUrl);
        baseTextBean.setTitle(title);
        baseTextBean.setTypeOne(playUrl);
        baseTextBean.setTypeTwo(type);
        baseTextBean.setTime(System.currentTimeMillis());
        daoSession.insert(baseTextBean);

        // Header views are written only when the extra exists; otherwise the layout's own text
        // stays.
        if (totalUser != null) {
            tvUser.setText(totalUser);
        }
        if (collectCount != null) {
            tvCollect.setText(collectCount);
        }
        // Null title becomes "" so later code sees a string; a present title is shown in the
        // header.
        if (title == null) {
            title = "";
        } else {
            tvTitle.setText(title);
        }
        // Null playUrl becomes "", which lets returnOfficeDetailsList call equals on it and
        // auto-play the first strip item.
        if (playUrl == null) {
            playUrl = "";
        }
        // Both requests carry appCode, materialType "02" and the scene; this first one has no
        // quantity and its answer fills the horizontal strip through returnOfficeDetailsList.
        if (type != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", AppConstant.APP_CODE);
            map.put("materialType", "02");
            map.put("scenesAbbreviation", type);
            mPresenter.getOfficeDetailsList(map);
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("appCode", AppConstant.APP_CODE);
            map2.put("materialType", "02");
            map2.put("scenesAbbreviation", type);
            map2.put("materialQuantity", "4");
            // Asks for four items for the same scene; the answer arrives in
            // returnOfficeMoreBottomList and fills the vertical list.
            mPresenter.getOfficeMoreBottomList(map2);
        }

        // The listener only flips the flag; onStop does the actual work based on it.
        mHomeKeyWatcher = new HomeKeyWatcher(this);
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        // Cleared before watching starts so an earlier value cannot make the first onStop suspend
        // instead of release.
        pressedHome = false;
        mHomeKeyWatcher.startWatch();
        // initPlayer runs with the extra URL, which may be "", before any list data has arrived.
        initPlayer();
        initAdapter();
        //设置下拉刷新显示颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2E87FF"));
        //设置初始是否为刷新状态
        mSwipeRefreshLayout.setRefreshing(type != null);
        // returnOfficeDetailsList, returnOfficeMoreBottomList and stopLoading (also called on a
        // failed request) set refreshing back to false.
        initRefreshLayout();
        // Each tap inserts one more collect row built from the current header title and the
        // playUrl and imageUrl of the item last switched to, then shows a short toast.
        tvCollect.setOnClickListener(v -> {
            DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
            BaseTextCollectBean collect = new BaseTextCollectBean();
            collect.setPath(imageUrl);
            collect.setTitle(tvTitle.getText().toString());
            collect.setTypeOne(playUrl);
            collect.setTypeTwo(type);
            collect.setTime(System.currentTimeMillis());
            daoSession1.insert(collect);
            ToastUitl.showShort("收藏成功");
        });
        // Ads load only when the app-wide ad switch is on and the user is not VIP; the banner and
        // the interstitial are requested together.
        if (MyApplication.getAdOpen() && !MyApplication.getVip()) {
            loadBannerAd();
            loadDialogAd();
        }
    }

    /**
     * A pull-down gesture calls refresh.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Only the four-item vertical list is requested again; the horizontal strip is not reloaded.
     * Without a type the spinner is switched off at once and nothing is sent.
     */
    private void refresh() {
        mSwipeRefreshLayout.setRefreshing(type != null);
        if (type != null) {
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("appCode", AppConstant.APP_CODE);
            map2.put("materialType", "02");
            map2.put("scenesAbbreviation", type);
            map2.put("materialQuantity", "4");
            mPresenter.getOfficeMoreBottomList(map2);
        }
    }

    /**
     * The vertical list shows datas and the horizontal strip shows datasRectangle; both adapters
     * use the item_word_horizontal row layout.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        mAdapter = new CollegeVerticalAdapter(R.layout.item_word_horizontal, datas, this);
        rvList.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRectangle.setLayoutManager(linearLayoutManager1);
        mAdapteRectangle = new PlayCountHorizontalAdapter(R.layout.item_word_horizontal, datasRectangle, this);
        rvRectangle.setAdapter(mAdapteRectangle);

        // Strip tap: position 0 always plays; any later position opens RechargeVipActivity when
        // the VIP gate is on and the user is not VIP, and plays otherwise. Example: gate on,
        // non-VIP user, tap at 2 opens the recharge screen, while a tap at 0 switches the player.
        mAdapteRectangle.setOnItemClickListener((adapter, view, position) -> {
            int image = R.drawable.icon_default_more;
            // Holds the switch sequence for the tapped item: log history, update shared fields and
            // header, then rebuild and restart the player.
            if (position == 0) {
                try {
                    // The history row records the tapped item's cover, name and content URL under
                    // the current scene.
                    DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean baseTextBean = new BaseTextBean();
                    baseTextBean.setPath(datasRectangle.get(position).getMaterialCover());
                    baseTextBean.setTitle(datasRectangle.get(position).getMaterialName());
                    baseTextBean.setTypeOne(datasRectangle.get(position).getMaterialContent());
                    baseTextBean.setTypeTwo(type);
                    baseTextBean.setTime(System.currentTimeMillis());
                    daoSession1.insert(baseTextBean);
                    // Updated before playback so the collect button saves this item's cover from
                    // now on.
                    imageUrl = datasRectangle.get(position).getMaterialCover();
                    // The shared player manager is released, then resumed, before the player is
                    // rebuilt.
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datasRectangle.get(position).getMaterialContent();
                    // Both header counters are set to the item's click volume, since the item
                    // carries no separate collect count here.
                    tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                    tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                    tvTitle.setText(datasRectangle.get(position).getMaterialName());
                    // A fresh controller for each switch, with a blank title, a fixed length of
                    // 98000 and the default drawable as cover.
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                    controller.setTitle("");
                    controller.setLenght(98000);
                    Glide.with(MyApplication.context)
                            .load(image)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(controller.imageView());
                    // Releasing first lets setController and setUp start from a clean player; the
                    // manager is released again just before start.
                    mNiceVideoPlayer.release();
                    mNiceVideoPlayer.setController(controller);
                    mNiceVideoPlayer.setUp(playUrl, null);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    mNiceVideoPlayer.start();
                } catch (Exception e) {

                }
            } else if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                // Gated items send non-VIP users to the recharge screen and leave the player
                // unchanged.
                startActivity(new Intent(this, RechargeVipActivity.class));
            } else {
                // Same switch sequence as the position-0 branch, reached for later items when the
                // VIP gate does not apply.
                try {
                    DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean baseTextBean = new BaseTextBean();
                    baseTextBean.setPath(datasRectangle.get(position).getMaterialCover());
                    baseTextBean.setTitle(datasRectangle.get(position).getMaterialName());
                    baseTextBean.setTypeOne(datasRectangle.get(position).getMaterialContent());
                    baseTextBean.setTypeTwo(type);
                    baseTextBean.setTime(System.currentTimeMillis());
                    daoSession1.insert(baseTextBean);
                    imageUrl = datasRectangle.get(position).getMaterialCover();
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datasRectangle.get(position).getMaterialContent();
                    tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                    tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume());
                    tvTitle.setText(datasRectangle.get(position).getMaterialName());
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                    controller.setTitle("");
                    controller.setLenght(98000);
                    Glide.with(MyApplication.context)
                            .load(image)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(controller.imageView());
                    mNiceVideoPlayer.release();
                    mNiceVideoPlayer.setController(controller);
                    mNiceVideoPlayer.setUp(playUrl, null);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    mNiceVideoPlayer.start();
                } catch (Exception e) {

                }
            }

        });
        // Vertical-list tap follows the same rules as the strip, but reads items from datas.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int image = R.drawable.icon_default_more;
            if (position == 0) {
                try {
                    DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean baseTextBean = new BaseTextBean();
                    baseTextBean.setPath(datas.get(position).getMaterialCover());
                    baseTextBean.setTitle(datas.get(position).getMaterialName());
                    baseTextBean.setTypeOne(datas.get(position).getMaterialContent());
                    baseTextBean.setTypeTwo(type);
                    baseTextBean.setTime(System.currentTimeMillis());
                    daoSession1.insert(baseTextBean);
                    imageUrl = datas.get(position).getMaterialCover();
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datas.get(position).getMaterialContent();
                    tvUser.setText(datas.get(position).getMaterialClickVolume());
                    tvCollect.setText(datas.get(position).getMaterialClickVolume());
                    tvTitle.setText(datas.get(position).getMaterialName());
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                    controller.setTitle("");
                    controller.setLenght(98000);
                    Glide.with(MyApplication.context)
                            .load(image)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(controller.imageView());
                    mNiceVideoPlayer.release();
                    mNiceVideoPlayer.setController(controller);
                    mNiceVideoPlayer.setUp(playUrl, null);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    mNiceVideoPlayer.start();
                } catch (Exception e) {

                }
            } else if (MyApplication.getOpenVip() && !MyApplication.getVip()) {
                // Same VIP gate as the strip: later items go to recharge for non-VIP users while
                // the gate is on.
                startActivity(new Intent(this, RechargeVipActivity.class));
            } else {
                // Same switch sequence as the position-0 branch above, on datas.
                try {
                    DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean baseTextBean = new BaseTextBean();
                    baseTextBean.setPath(datas.get(position).getMaterialCover());
                    baseTextBean.setTitle(datas.get(position).getMaterialName());
                    baseTextBean.setTypeOne(datas.get(position).getMaterialContent());
                    baseTextBean.setTypeTwo(type);
                    baseTextBean.setTime(System.currentTimeMillis());
                    daoSession1.insert(baseTextBean);
                    imageUrl = datas.get(position).getMaterialCover();
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datas.get(position).getMaterialContent();
                    tvUser.setText(datas.get(position).getMaterialClickVolume());
                    tvCollect.setText(datas.get(position).getMaterialClickVolume());
                    tvTitle.setText(datas.get(position).getMaterialName());
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                    controller.setTitle("");
                    controller.setLenght(98000);
                    Glide.with(MyApplication.context)
                            .load(image)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(controller.imageView());
                    mNiceVideoPlayer.release();
                    mNiceVideoPlayer.setController(controller);
                    mNiceVideoPlayer.setUp(playUrl, null);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    mNiceVideoPlayer.start();
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Sets up the first playback from the Intent URL: IJK player type, URL, a controller with a
     * blank title, fixed length 98000 and default cover, then start. Any exception ends setup
     * silently.
     */
    private void initPlayer() {
        try {
            // Looks the player view up again by id, overwriting the bound field with the same view
            // id's result.
            mNiceVideoPlayer = findViewById(R.id.nice_video_player);

            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setUp(playUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.setTitle("");
            controller.setLenght(98000);
            Glide.with(MyApplication.context)
                    .load(R.drawable.icon_default_more)
                    .thumbnail(0.5f)
                    .apply(options)
                    .into(controller.imageView());
            mNiceVideoPlayer.setController(controller);
            // Starts even when playUrl is ""; in that case returnOfficeDetailsList later replaces
            // the source with the first strip item.
            mNiceVideoPlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * Back arrow closes the screen without going through onBackPressed.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * No loading indicator is shown; the spinner is driven directly by initView, refresh and the
     * result methods.
     */
    @Override
    public void showLoading(String msg) {
    }

    /**
     * Ends the pull-to-refresh spinner for whichever request finished.
     */
    @Override
    public void stopLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Error messages are not shown to the user.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Home press suspends the shared player so onRestart can resume it; any other stop, such as
     * opening login or recharge, releases it. The Home watcher stops after the super call.
     */
    @Override
    protected void onStop() {
        if (pressedHome) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // Stopped here and restarted in onRestart so the watcher is only active while this screen
        // is in front.
        mHomeKeyWatcher.stopWatch();
    }

    /**
     * Re-arms the Home watcher and clears the flag before the super call, then asks the player
     * manager to resume.
     */
    @Override
    protected void onRestart() {
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onRestart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    /**
     * The player manager gets the back press first; when it returns true the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * Turns off the spinner and replaces the strip only when the code is "200", so any other code
     * keeps the old items. Then, if nothing is playing yet, it auto-plays the first strip item.
     */
    @Override
    public void returnOfficeDetailsList(BaseWordListBean data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // equals is called on the code, so this expects a non-null code in the response.
        if (data.getCode().equals("200")) {
            datasRectangle.clear();
            datasRectangle.addAll(data.getData());
            mAdapteRectangle.notifyDataSetChanged();
        }
        // Auto-play happens once: after it, playUrl holds item 0's content. Example: opened
        // without play_url and 3 items arrive, so item 0 is logged, shown and started, and a later
        // response no longer triggers this branch.
        if (playUrl.equals("") && datasRectangle.size() > 0) {
            try {
                DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                BaseTextBean baseTextBean = new BaseTextBean();
                baseTextBean.setPath(datasRectangle.get(0).getMaterialCover());
                baseTextBean.setTitle(datasRectangle.get(0).getMaterialName());
                baseTextBean.setTypeOne(datasRectangle.get(0).getMaterialContent());
                baseTextBean.setTypeTwo(type);
                baseTextBean.setTime(System.currentTimeMillis());
                daoSession1.insert(baseTextBean);
                imageUrl = datasRectangle.get(0).getMaterialCover();
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                // From here the collect button and later checks see item 0's content URL as the
                // current one.
                playUrl = datasRectangle.get(0).getMaterialContent();
                tvUser.setText(datasRectangle.get(0).getMaterialClickVolume());
                tvCollect.setText(datasRectangle.get(0).getMaterialClickVolume());
                tvTitle.setText(datasRectangle.get(0).getMaterialName());
                TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                controller.setTitle("");
                controller.setLenght(98000);
                Glide.with(MyApplication.context)
                        .load(R.drawable.icon_default_more)
                        .thumbnail(0.5f)
                        .apply(options)
                        .into(controller.imageView());
                mNiceVideoPlayer.release();
                mNiceVideoPlayer.setController(controller);
                mNiceVideoPlayer.setUp(playUrl, null);
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                mNiceVideoPlayer.start();
            } catch (Exception e) {

            }
        }

    }


    @Override
    public void returnOfficeMoreList(BaseWordListBean data) {

    }

    /**
     * Replaces the vertical list with whatever the response carries, with no code check unlike the
     * details list. Example: a refresh returning 4 items leaves datas with exactly those 4.
     */
    @Override
    public void returnOfficeMoreBottomList(BaseWordListBean data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing first means an empty response empties the list.
        datas.clear();
        datas.addAll(data.getData());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one banner express ad at 320x50 dp into flContainer; the rendered view is added
     * later in onRenderSuccess, not here.
     */
    private void loadBannerAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Clears any earlier banner view before the new request.
        flContainer.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945898478") //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(320, 50) //期望模板广告view的size,单位dp
                .build();

        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed load hides the banner container and logs the message.
            @Override
            public void onError(int code, String message) {
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);
                Log.e("ExpressView", "ads fail:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null ad list leaves the container as it is.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, even though the request asks for just one.
                flContainer.setVisibility(View.VISIBLE);
                mTTAd = ads.get(0);
                // 30 * 1000 gives a 30000 ms carousel interval for the banner.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                Log.e("ExpressView", "ads suc:");
                if (mTTAd != null) {
                    //渲染成功后在onRenderSuccess中放入flContainer
                    mTTAd.render();
                }
            }
        });
    }

    /**
     * Banner listeners: on render success the container's old content is replaced with the ad
     * view; show and failure are only logged; dislike uses the default style.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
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
                // Adding only after removeAllViews keeps at most one banner view in the container.
                flContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and the method
     * returns early when there are none. With false, as both callers here pass, the SDK's default
     * dislike popup is used. Both paths clear the ad containers when the user picks a reason.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            // Picking a reason in the custom dialog removes the views but does not hide the
            // containers.
            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    flContainer.removeAllViews();
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(PlayListActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // Selecting a dislike reason clears and hides both the banner and the express
            // container.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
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

    /**
     * Interstitial listeners: render failure hides the express container and its close icon;
     * render success shows the ad over this activity. The same default dislike is bound as for the
     * banner.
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
                mExpressContainer.setVisibility(View.GONE);
                ivCloseAd.setVisibility(View.GONE);
            }

            // Shows mTTAdDialog rather than the parameter, which works because loadDialogAd passes
            // that same field as the ad.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mTTAdDialog.showInteractionExpressAd(PlayListActivity.this);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // The download listener is attached only for download ads; every other type returns
            // here.
            return;
        }
        // Download progress is not reflected in the UI; every callback body here is empty.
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
     * Close icon hides the express container and itself; the ad object is kept until onDestroy.
     */
    @OnClick(R.id.iv_close_dialog_ad)
    public void clickCloseAd() {
        mExpressContainer.setVisibility(View.GONE);
        ivCloseAd.setVisibility(View.GONE);
    }

    /**
     * Destroys the banner and interstitial ads only if they were loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mTTAdDialog != null) {
            mTTAdDialog.destroy();
        }
    }


    /**
     * Loads a reward video and, when it closes, switches the player to datas[position]. Both
     * branches of the type check run the same switch sequence. The type parameter shadows the
     * field, so the "1" test and the typeTwo written to history use the argument, not the screen's
     * scene.
     */
    private void initLoadAd(int position, String type) {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Asks for 2 ads, a 500x500 dp express size, 1080x1920 images, vertical video and
        // deep-link support.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdCount(2)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：竖屏
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，再播放广告
            @Override
            public void onRewardVideoCached() {
                // Relies on onRewardVideoAdLoad having already stored the ad before the cached
                // callback fires.
                mttRewardVideoAd.showRewardVideoAd(PlayListActivity.this);
            }

            //视频广告素材加载到，如title,视频url等,视频状态等
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept in the field so the cached callback can show it.
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Runs after the reward video closes and switches playback to the item at
                    // position in the vertical list.
                    @Override
                    public void onAdClose() {
                        int image = R.drawable.icon_default_more;
                        if (type.equals("1")) {
                            try {
                                DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                                BaseTextBean baseTextBean = new BaseTextBean();
                                baseTextBean.setPath(datas.get(position).getMaterialCover());
                                baseTextBean.setTitle(datas.get(position).getMaterialName());
                                baseTextBean.setTypeOne(datas.get(position).getMaterialContent());
                                baseTextBean.setTypeTwo(type);
                                baseTextBean.setTime(System.currentTimeMillis());
                                daoSession1.insert(baseTextBean);
                                imageUrl = datas.get(position).getMaterialCover();
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                                playUrl = datas.get(position).getMaterialContent();
                                tvUser.setText(datas.get(position).getMaterialClickVolume());
                                tvCollect.setText(datas.get(position).getMaterialClickVolume());
                                tvTitle.setText(datas.get(position).getMaterialName());
                                TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                                controller.setTitle("");
                                controller.setLenght(98000);
                                Glide.with(MyApplication.context)
                                        .load(image)
                                        .thumbnail(0.5f)
                                        .apply(options)
                                        .into(controller.imageView());
                                mNiceVideoPlayer.release();
                                mNiceVideoPlayer.setController(controller);
                                mNiceVideoPlayer.setUp(playUrl, null);
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                mNiceVideoPlayer.start();
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                DaoSession daoSession1 = ((MyApplication) getApplication()).getDaoSession();
                                BaseTextBean baseTextBean = new BaseTextBean();
                                baseTextBean.setPath(datas.get(position).getMaterialCover());
                                baseTextBean.setTitle(datas.get(position).getMaterialName());
                                baseTextBean.setTypeOne(datas.get(position).getMaterialContent());
                                baseTextBean.setTypeTwo(type);
                                baseTextBean.setTime(System.currentTimeMillis());
                                daoSession1.insert(baseTextBean);
                                imageUrl = datas.get(position).getMaterialCover();
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                                playUrl = datas.get(position).getMaterialContent();
                                tvUser.setText(datas.get(position).getMaterialClickVolume());
                                tvCollect.setText(datas.get(position).getMaterialClickVolume());
                                tvTitle.setText(datas.get(position).getMaterialName());
                                TxVideoPlayerController controller = new TxVideoPlayerController(PlayListActivity.this);
                                controller.setTitle("");
                                controller.setLenght(98000);
                                Glide.with(MyApplication.context)
                                        .load(image)
                                        .thumbnail(0.5f)
                                        .apply(options)
                                        .into(controller.imageView());
                                mNiceVideoPlayer.release();
                                mNiceVideoPlayer.setController(controller);
                                mNiceVideoPlayer.setUp(playUrl, null);
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                                mNiceVideoPlayer.start();
                            } catch (Exception e) {

                            }
                        }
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


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    /**
     * Requests one interstitial express ad at 300x500 dp and creates its own TTAdNative,
     * overwriting the field. Errors are only logged, so nothing is shown when the load fails.
     */
    private void loadDialogAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946154271")
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(300, 500) //期望模板广告view的size,单位dp
                .build();

        //请求插屏广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Logs the error code and message only; the express container is left as it is.
            @Override
            public void onError(int code, String message) {
                Log.e("ExpressView", "ads fail:" + code + " " + message);
            }

            // Keeps the first ad, binds its listeners, then renders it; the ad appears only when
            // onRenderSuccess fires.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAdDialog = ads.get(0);
                // Listeners are bound before render so onRenderSuccess and onRenderFail are in
                // place when rendering finishes.
                bindAdListenerDialog(mTTAdDialog);
                if (mTTAdDialog != null) {
                    mTTAdDialog.render();
                }
            }
        });
    }
}
