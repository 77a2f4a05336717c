/*
 * Shows a video play list for one scene type: initView reads the type and heading from the intent,
 * asks the presenter for two material lists, and sets up a NiceVideoPlayer and two horizontal
 * lists. returnOfficeDetailsList fills both lists and starts the first item, and
 * returnOfficeMoreBottomList replaces only the rvList contents. Tapping an item in either list
 * records it as a BaseTextBean through the greenDAO session, updates the title and counters and
 * restarts the player on its URL. A tap on the collect counter stores a BaseTextCollectBean
 * instead. A home-key watcher sets pressedHome so that onStop suspends playback rather than
 * releasing it.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.bean.BaseTextCollectBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.database.greenDao.db.DaoSession;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.adapter.CollegeHorizontalAdapter;
import com.draderix.chess.ui.main.adapter.PlayCountHorizontalAdapter;
import com.draderix.chess.ui.main.contract.OfficeMoreContract;
import com.draderix.chess.ui.main.model.OfficeMoreModel;
import com.draderix.chess.ui.main.presenter.OfficeMorePresenter;
import com.draderix.chess.utils.StatusBarUtil;
import com.draderix.chess.utils.key.HomeKeyWatcher;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayListBannerActivity extends BaseActivity<OfficeMorePresenter, OfficeMoreModel> implements OfficeMoreContract.View {
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.rv_activity_player)
    RecyclerView rvList;
    @BindView(R.id.rv_activity_player_rectangle)
    RecyclerView rvRectangle;
    /**
     * Sets pressedHome when home is pressed; it is started in initView and onRestart and stopped
     * in onStop.
     */
    private HomeKeyWatcher mHomeKeyWatcher;
    private CollegeHorizontalAdapter mAdapter;
    private PlayCountHorizontalAdapter mAdapteRectangle;
    /**
     * Scene abbreviation from the intent, sent with both list requests and stored as typeTwo on
     * every saved record; when it is null, no list is requested.
     */
    private String type;
    /**
     * Cover URL of the current item, read only by the collect click, so it stays null until an
     * item is tapped or the first details result arrives.
     */
    private String imageUrl;
    private String titleHead;
    private String totalUser;
    private String collectCount;
    private String title;
    /**
     * URL handed to the player; initView turns null into an empty string before initPlayer calls
     * setUp, and each item selection overwrites it.
     */
    private String playUrl;
    /**
     * True once home was pressed since the last start; onStop picks suspend or release from it and
     * onRestart resets it.
     */
    private boolean pressedHome;
    @BindView(R.id.tv_play_title)
    TextView tvTitleName;
    @BindView(R.id.tv_play_list_total_user)
    TextView tvUser;
    @BindView(R.id.tv_play_list_total_collect)
    TextView tvCollect;
    @BindView(R.id.tv_play_banner_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_banner_desc)
    TextView tvDesc;
    /**
     * Backing list of mAdapter (rvList), cleared and refilled in place so the adapter keeps seeing
     * the same list instance.
     */
    private List<OfficeDataBean> datas = new ArrayList<>();
    /**
     * Backing list of mAdapteRectangle (rvRectangle), filled only by the details response.
     */
    private List<OfficeDataBean> datasRectangle = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list_banner;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Shared by every controller thumbnail load below: no animation, a colour placeholder and
     * center cropping.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)//不做内存缓存
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The heading is shown only when the launching intent supplies title_head; otherwise the
        // layout's text stays.
        type = getIntent().getStringExtra("type");
        titleHead = getIntent().getStringExtra("title_head");
        if (titleHead != null) {
            tvTitle.setText(titleHead);
        }
        if (totalUser != null) {
            tvUser.setText(totalUser);
        }
        if (collectCount != null) {
            tvCollect.setText(collectCount);
        }
        // From here on title and playUrl are never null, so the first setUp in initPlayer receives
        // an empty URL rather than null.
        if (title == null) {
            title = "";
        }
        if (playUrl == null) {
            playUrl = "";
        }
        // Both requests carry the same appCode, material type and scene; the presenter answers
        // each separately through returnOfficeDetailsList and returnOfficeMoreBottomList.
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
            mPresenter.getOfficeMoreBottomList(map2);
        }
        mHomeKeyWatcher = new HomeKeyWatcher(this);
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        // Reset before watching starts, so a fresh screen begins in release-on-stop mode.
        pressedHome = false;
        mHomeKeyWatcher.startWatch();
        initPlayer();
        initAdapter();
        // Saves the current item's cover, shown title, play URL and type with the current time;
        // each tap builds a new record, so repeated taps make repeated inserts.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                BaseTextCollectBean collect = new BaseTextCollectBean();
                collect.setPath(imageUrl);
                collect.setTitle(tvTitleName.getText().toString());
                collect.setTypeOne(playUrl);
                collect.setTypeTwo(type);
                collect.setTime(System.currentTimeMillis());
                daoSession.insert(collect);
                ToastUitl.showShort("收藏成功");
            }
        });
    }

    /**
     * Re-requests the details list with only the type key, unlike initView, which also sends
     * appCode and materialType.
     */
    private void refresh() {
        if (type != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type);
            mPresenter.getOfficeDetailsList(map);
        }
    }

    /**
     * Gives both RecyclerViews horizontal linear layouts over datas and datasRectangle, then
     * installs click handlers that switch the player to the tapped item.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(manager);
        mAdapter = new CollegeHorizontalAdapter(R.layout.item_word, datas, PlayListBannerActivity.this);
        rvList.setAdapter(mAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rvRectangle.setLayoutManager(manager1);
        mAdapteRectangle = new PlayCountHorizontalAdapter(R.layout.item_word_horizontal, datasRectangle, PlayListBannerActivity.this);
        rvRectangle.setAdapter(mAdapteRectangle);
        // A tap records the item as viewed, shows its name and its click volume in both counters,
        // then rebuilds the controller and restarts playback on its content URL.
        mAdapteRectangle.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole switch sits inside a try that ignores every exception, so a failure
                // midway leaves the steps already done, such as the inserted record or changed
                // texts, in effect.
                try {
                    DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean base = new BaseTextBean();
                    base.setPath(datasRectangle.get(position).getMaterialCover());
                    base.setTitle(datasRectangle.get(position).getMaterialName());
                    base.setTypeOne(datasRectangle.get(position).getMaterialContent());
                    base.setTypeTwo(type);
                    base.setTime(System.currentTimeMillis());
                    daoSession.insert(base);
                    imageUrl = datasRectangle.get(position).getMaterialCover();
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datasRectangle.get(position).getMaterialContent();
                    tvUser.setText(datasRectangle.get(position).getMaterialClickVolume());
                    tvCollect.setText(datasRectangle.get(position).getMaterialClickVolume() );
                    tvTitleName.setText(datasRectangle.get(position).getMaterialName());
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListBannerActivity.this);
                    controller.setTitle("");
                    controller.setLenght(98000);
                    Glide.with(MyApplication.context)
                            .load(R.drawable.icon_default_more)
                            .thumbnail(0.5f)
                            .apply(options)
                            .into(controller.imageView());
                    // The old playback is released first, so the new controller and URL are
                    // applied to a stopped player before start.
                    mNiceVideoPlayer.release();
                    mNiceVideoPlayer.setController(controller);
                    mNiceVideoPlayer.setUp(playUrl, null);
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    mNiceVideoPlayer.start();
                } catch (Exception e) {
                }
            }
        });
        // Same steps as the rectangle list's handler, reading from datas instead of
        // datasRectangle.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean base = new BaseTextBean();
                    base.setPath(datas.get(position).getMaterialCover());
                    base.setTitle(datas.get(position).getMaterialName());
                    base.setTypeOne(datas.get(position).getMaterialContent());
                    base.setTypeTwo(type);
                    base.setTime(System.currentTimeMillis());
                    daoSession.insert(base);
                    imageUrl = datas.get(position).getMaterialCover();
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datas.get(position).getMaterialContent();
                    tvUser.setText(datas.get(position).getMaterialClickVolume());
                    tvCollect.setText(datas.get(position).getMaterialClickVolume());
                    tvTitleName.setText(datas.get(position).getMaterialName());
                    TxVideoPlayerController controller = new TxVideoPlayerController(PlayListBannerActivity.this);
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
        });
    }

    /**
     * Selects the IJK engine, sets up the current playUrl (empty on the first call), attaches a
     * fresh controller and starts; any exception is ignored, leaving the player as far as it got.
     */
    private void initPlayer() {
        try {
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
            mNiceVideoPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Closes the screen; onStop then releases the player because pressedHome is false.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * After a home press the player is only suspended so onRestart can resume it; any other stop,
     * including finishing, releases it.
     */
    @Override
    protected void onStop() {
        if (pressedHome) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        mHomeKeyWatcher.stopWatch();
    }

    /**
     * Re-arms the home watcher and clears pressedHome before resuming whatever player onStop
     * suspended.
     */
    @Override
    protected void onRestart() {
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onRestart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity closes only when the manager
        // does not consume it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean data) {
    }

    /**
     * Only a code of "200" is handled; any other code leaves both lists unchanged. Both lists get
     * the same data, and the first item is loaded and saved much as a tap on it would be.
     */
    @Override
    public void returnOfficeDetailsList(BaseWordListBean data) {
        if (data.getCode().equals("200")) {
            datas.clear();
            datas.addAll(data.getData());
            mAdapter.notifyDataSetChanged();
            datasRectangle.clear();
            datasRectangle.addAll(data.getData());
            mAdapteRectangle.notifyDataSetChanged();
            try {
                // With an empty result nothing new plays and the title and counters keep their
                // previous values.
                if (datasRectangle.size() > 0) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
                    playUrl = datasRectangle.get(0).getMaterialContent();
                    tvUser.setText(datasRectangle.get(0).getMaterialClickVolume());
                    tvCollect.setText(datasRectangle.get(0).getMaterialClickVolume());
                    tvTitleName.setText(datasRectangle.get(0).getMaterialName());
                    imageUrl = datasRectangle.get(0).getMaterialCover();
                    TxVideoPlayerController controller = new TxVideoPlayerController(this);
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
                    // Unlike a tap, the first item is recorded after playback starts, so an
                    // exception in the player steps skips this insert.
                    DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                    BaseTextBean base = new BaseTextBean();
                    base.setPath(datasRectangle.get(0).getMaterialCover());
                    base.setTitle(datasRectangle.get(0).getMaterialName());
                    base.setTypeOne(datasRectangle.get(0).getMaterialContent());
                    base.setTypeTwo(type);
                    base.setTime(System.currentTimeMillis());
                    daoSession.insert(base);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces only datas (rvList); since returnOfficeDetailsList also writes datas, whichever
     * response arrives last decides what rvList shows.
     */
    @Override
    public void returnOfficeMoreBottomList(BaseWordListBean model) {
        if (model.getCode().equals("200")) {
            datas.clear();
            datas.addAll(model.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Errors are not shown; after a failed request the lists stay as they were.
     */
    @Override
    public void showErrorTip(String msg) {
    }




}
