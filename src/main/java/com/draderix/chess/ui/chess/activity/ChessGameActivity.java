/*
 * Runs a single-player chess screen. A GameBoardView owns the GameLogic, and this activity feeds
 * it settings from shared preferences, plays its sounds, and shows its messages and thinking
 * progress. On destroy it saves the current position as a FEN string, so the next launch resumes
 * it. initView must run first, because it creates the preferences handle, loads the config, builds
 * the sound pool and wires the game logic that the lifecycle methods and callbacks use later.
 * Retract and restart buttons are gated on login and, when VIP mode is on, on VIP status. Server
 * replies arrive in the return methods, and several private methods load and bind express or
 * reward-video ads.
 */
package com.draderix.chess.ui.chess.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.chess.game.GameConfig;
import com.draderix.chess.ui.chess.game.GameLogic;
import com.draderix.chess.ui.chess.game.IGameCallback;
import com.draderix.chess.ui.chess.view.GameBoardView;
import com.draderix.chess.ui.main.contract.GameContract;
import com.draderix.chess.ui.main.model.GameModel;
import com.draderix.chess.ui.main.presenter.GamePresenter;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.utils.PreferenceUtils;
import com.draderix.chess.utils.StatusBarUtil;
import com.draderix.chess.widget.DialogUtil;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChessGameActivity extends BaseActivity<GamePresenter, GameModel> implements GameContract.View,IGameCallback {

    /**
     * Not bound by ButterKnife; initView assigns it with findViewById before any banner loading
     * can use it.
     */
    FrameLayout flContainer;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.iv_close_dialog_ad)
    ImageView ivCloseAd;
    @BindView(R.id.banner_ad_container_self)
    ImageView ivSelf;
    @BindView(R.id.ll_chess_reback_finish)
    LinearLayout llBack;
    @BindView(R.id.ll_chess_reback_step)
    LinearLayout llRebackStep;
    @BindView(R.id.ll_chess_restart_step)
    LinearLayout llReStartStep;
    @BindView(R.id.ll_chess_setting_step)
    LinearLayout llSetting;
    @BindView(R.id.iv_chess_game_music)
    ImageView ivMusic;
    @BindView(R.id.iv_chess_game_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_activity_game_back_count)
    TextView tvCount;
    @BindView(R.id.game_board)
    GameBoardView mGameBoard;
    @BindView(R.id.game_progress)
    ProgressBar mGameProgress;
    /**
     * Default shared preferences; read by loadDefaultConfig and initGameLogic, and written in
     * onDestroy with the last FEN.
     */
    private SharedPreferences mPreference;
    /**
     * Taken from the board in initGameLogic rather than created here, so the board and this
     * activity share one game instance.
     */
    private GameLogic mGameLogic;

    /**
     * Settings cached by loadDefaultConfig. Handicap and computer flip only take effect at the
     * next restart, while level and piece style are pushed again on every onResume.
     */
    private int mHandicapIndex;
    private int mPieceStyle;
    private int mAILevel;
    private boolean mComputerFlip;
    private boolean mSoundEnable;

    private SoundPool mSoundPool;
    /**
     * SoundPool ids in the same order as GameConfig.SOUND_RES_ARRAY, so a sound index from the
     * game logic maps straight to its id.
     */
    private LinkedList<Integer> mSoundList;

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private TTNativeExpressAd mTTAdDialog;
    private DownloadManager manager;

    private TTRewardVideoAd mttRewardVideoAd;

    private MediaPlayer mediaPlayer;

    /**
     * Retract allowance mirrored to the "reback_count" preference; each gated retract or restart
     * resets it to 3.
     */
    private int rebackCount = 3;

    /**
     * Whether the user wants background music; only the music icon toggles it, separately from the
     * flag set by onPause.
     */
    private boolean openVoice = true;

    /** The music was playing when the screen paused, so resuming the screen plays it again. */
    private boolean musicPausedByPause;

    /**
     * Set only by returnActiveInfo, so score uploads send null until that reply arrives with an
     * activity rule.
     */
    private String activityId;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_chess;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // Background music loops from an asset; any failure while opening or preparing it is
        // swallowed, so the game still starts, just without music.
        try {
            AssetFileDescriptor afd = getAssets().openFd("game_music_bg.mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            // prepare is synchronous, so start can follow at once without waiting for a prepared
            // callback.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                public void onCompletion(MediaPlayer mp)
                {
                }
            });
        }catch (Exception e){

        }

        flContainer = findViewById(R.id.banner_ad_container);
        // The preferences handle must exist before loadDefaultConfig, and the config must be
        // loaded before initGameLogic, which uses the level, piece style, flip and handicap.
        mPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loadDefaultConfig();
        initSoundPool();
        initGameLogic();

        // Restores the retract count with a default of 3; a stored value of zero or below is shown
        // as 0 and written back as 0, so negative values never persist.
        rebackCount = PreferenceUtils.getInt(this,"reback_count",3);
        if (rebackCount <= 0) {
            tvCount.setText("0");
            PreferenceUtils.putInt(this,"reback_count",0);
        } else {
            tvCount.setText(rebackCount + "");
        }

        // An empty access token sends the user to login, and when VIP mode is enabled a non-VIP
        // user goes to the recharge screen. Only otherwise does the retract run; the label then
        // shows ∞, and the count is reset to 3 and saved.
        llRebackStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(ChessGameActivity.this, LoginActivity.class));
                    return;
                } else {
                    if (MyApplication.getOpenVip()) {
                        if (!MyApplication.getVip()) {
                            startActivity(new Intent(ChessGameActivity.this, RechargeVipActivity.class));
                            return;
                        }
                    }
                    mGameLogic.retract();
                    tvCount.setText("∞");
                    rebackCount = 3;
                    PreferenceUtils.putInt(ChessGameActivity.this,"reback_count",rebackCount);
                }
            }
        });

        // Same login and VIP gate as retract; passing it restarts with the current flip and
        // handicap from preferences and resets the count to 3.
        llReStartStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.access_token.equals("")) {
                    startActivity(new Intent(ChessGameActivity.this, LoginActivity.class));
                    return;
                } else {
                    if (MyApplication.getOpenVip()) {
                        if (!MyApplication.getVip()) {
                            startActivity(new Intent(ChessGameActivity.this, RechargeVipActivity.class));
                            return;
                        }
                    }
                    mGameLogic.restart(mComputerFlip, mHandicapIndex);
                    showMessage(getString(R.string.new_game_started));
                    tvCount.setText("∞");
                    rebackCount = 3;
                    PreferenceUtils.putInt(ChessGameActivity.this,"reback_count",rebackCount);
                }
            }
        });
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ChessGameActivity.this, SettingsActivity.class));
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pauses or resumes the looping player and swaps the icon. openVoice records the choice,
        // so the onPause/onResume pair only undoes pauses it caused itself.
        ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (openVoice) {
                    openVoice = false;
                    ivMusic.setImageResource(R.drawable.icon_game_voice_close);
                    mediaPlayer.pause();
                } else {
                    ivMusic.setImageResource(R.drawable.icon_game_voice_open);
                    openVoice = true;
                    mediaPlayer.start();
                }
            }
        });
        // Requests the current activity info; returnActiveInfo stores the activityId that score
        // uploads send.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        mPresenter.getActiveInfo(hashMap);
    }


    /**
     * Requests update info for the self channel; returnAppUpdateInfo, the view method for update
     * info, starts an APK download when a URL is present.
     */
    @OnClick(R.id.banner_ad_container_self)
    public void clickSelfAd() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("appCode","jj_chess");
        hashMap.put("channelAbbreviation","self");
        mPresenter.getAppUpdateInfo(hashMap);
    }

    /**
     * Makes the self banner image visible; tapping it leads to clickSelfAd.
     */
    private void loadBannerMyselfAd() {
        ivSelf.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the express ad container and its close button; the ad objects themselves live
     * until onDestroy.
     */
    @OnClick(R.id.iv_close_dialog_ad)
    public void clickCloseAd() {
        mExpressContainer.setVisibility(View.GONE);
        ivCloseAd.setVisibility(View.GONE);
    }

    /**
     * Loads a reward video whose completion grants an action chosen by type: "1" retracts a move,
     * "2" restarts the game, and any other value grants nothing.
     */
    private void initLoadAd(final String type) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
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

            // The loaded ad is kept in a field so the cached callback can show it; the interaction
            // listener is attached before it is shown.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        if (type.equals("1")) {
                            mGameLogic.retract();
                        } else if (type.equals("2")) {
                            mGameLogic.restart(mComputerFlip, mHandicapIndex);
                            showMessage(getString(R.string.new_game_started));
                        }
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
            // Once the video is cached, this retracts a move and then shows the video, so a
            // retract happens before playback as well as the type-based action on completion.
            @Override
            public void onRewardVideoCached() {
                mGameLogic.retract();
                mttRewardVideoAd.showRewardVideoAd(ChessGameActivity.this);
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Menu items run the same actions as the on-screen buttons, but without the login or VIP gate
     * and without touching the retract count; the superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_restart:
                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                showMessage(getString(R.string.new_game_started));
                break;
            case R.id.main_menu_retract:
                mGameLogic.retract();
                break;
            case R.id.main_menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only pauses music that is actually playing, so a player already muted with the music icon is
     * not flagged and onResume will not restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            musicPausedByPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (musicPausedByPause) {
            musicPausedByPause = false;
            mediaPlayer.start();
        }
        loadDefaultConfig();
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        mGameBoard.invalidate();
    }

    /**
     * Releases the sound pool, media player and ads, then saves the position under PREF_LAST_FEN
     * for initGameLogic to restore; this runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mTTAdDialog != null) {
            mTTAdDialog.destroy();
        }
        String lastFen = mGameLogic.getCurrentFen();
        mPreference.edit()
                .putString("PREF_LAST_FEN", lastFen)
                .apply();
        super.onDestroy();
    }

    /**
     * List settings are stored as strings and parsed with Integer.parseInt, which throws
     * NumberFormatException if a stored value is not numeric. The defaults are sound on, handicap
     * 0, no computer flip, piece style 0 and computer power 0. Computer power is read through
     * PreferenceUtils rather than mPreference.
     */
    private void loadDefaultConfig() {
        mSoundEnable = mPreference.getBoolean(
                getString(R.string.pref_sound_key),
                true);

        String handicapString = mPreference.getString(
                getString(R.string.pref_handicap_key),
                "0");
        mHandicapIndex = Integer.parseInt(handicapString);

        mComputerFlip = mPreference.getBoolean(
                getString(R.string.pref_who_first_key),
                false);

        String pieceStyleString = mPreference.getString(
                getString(R.string.pref_piece_style_key),
                "0");
        mPieceStyle = Integer.parseInt(pieceStyleString);

        String computerPower = PreferenceUtils.getString(this,"list_computer_power","0");
        mAILevel = Integer.parseInt(computerPower);
    }

    /**
     * Max streams equals the number of sounds, so all of them can overlap. API 21 and later use
     * the builder; older versions use the music-stream constructor.
     */
    private void initSoundPool() {
        mSoundList = new LinkedList<>();
        int soundCount = GameConfig.SOUND_RES_ARRAY.length;
        if (Build.VERSION.SDK_INT >= 21) {
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(soundCount)
                    .build();
        } else {
            mSoundPool = new SoundPool(soundCount, AudioManager.STREAM_MUSIC, 0);
        }
        // Each load returns an id that is appended in array order; SoundPool loads asynchronously,
        // so a sound played right after startup can be silent until its load finishes.
        for (int soundResId : GameConfig.SOUND_RES_ARRAY) {
            int soundId = mSoundPool.load(this, soundResId, 1);
            mSoundList.add(soundId);
        }
    }

    /**
     * The board must be initialized first because the logic comes from it; the callback and level
     * are set before restart, so the very first game events already reach this activity.
     */
    private void initGameLogic() {
        mGameBoard.initView(this);
        mGameLogic = mGameBoard.getGameLogic();
        mGameLogic.setCallback(this);
        mGameLogic.setLevel(mAILevel);
        mGameBoard.setPieceTheme(mPieceStyle);
        // A saved FEN that is absent or empty starts a fresh game with the handicap; otherwise the
        // saved position is restored with the current flip setting, and the handicap is not used.
        String lastFen = mPreference.getString("PREF_LAST_FEN", "");
        if (StringUtils.isEmpty(lastFen)) {
            mGameLogic.restart(mComputerFlip, mHandicapIndex);
        } else {
            showMessage(getString(R.string.load_last_game_finish));
            mGameLogic.restart(mComputerFlip, lastFen);
        }
    }

    /**
     * sound is an index into mSoundList; for example, 0 plays the first entry of
     * GameConfig.SOUND_RES_ARRAY, at volume 1 on both channels, priority 0, no loop and normal
     * rate. Nothing plays when sound is disabled in settings.
     */
    @Override
    public void postPlaySound(int sound) {
        if (mSoundPool != null && mSoundEnable) {
            Integer soundId = mSoundList.get(sound);
            mSoundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Posts to the UI thread because the snackbar touches views, so callers need not be on the UI
     * thread.
     */
    @Override
    public void postShowMessage(final String msg) {
        runOnUiThread(() -> showMessage(msg));
    }

    /**
     * Must run on the UI thread; other threads go through postShowMessage.
     */
    private void showMessage(String msg) {
        SnackbarUtils.with(mGameBoard)
                .setDuration(0)
                .setMessage(msg)
                .show();
    }

    /**
     * Resolves the string resource and delegates to the string version.
     */
    @Override
    public void postShowMessage(int msg) {
        postShowMessage(getString(msg));
    }

    /**
     * Shows the progress bar while the engine thinks, and postEndThink hides it; both switch to
     * the UI thread first.
     */
    @Override
    public void postStartThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.VISIBLE));
    }

    @Override
    public void postEndThink() {
        runOnUiThread(() -> mGameProgress.setVisibility(View.GONE));
    }

    /**
     * Requests one banner express ad at 300 by 75. On load, the first ad is kept in mTTAd, set to
     * rotate every 30 * 1000 = 30000 ms, bound to listeners and rendered. On error, the container
     * is cleared and hidden.
     */
    private void loadBannerAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        flContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 75f)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);
                Log.e("ExpressView","ads fail:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, leaving the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                flContainer.setVisibility(View.VISIBLE);
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                Log.e("ExpressView","ads suc:");
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }

    /**
     * On render success, the rendered view replaces whatever flContainer held. Dislike handling
     * uses the SDK callback because customStyle is false here.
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
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        });
        bindDislike(ad, false);
    }

    /**
     * With customStyle true, a DislikeDialog built from the ad's filter words is attached, and
     * nothing is attached when there are none. Otherwise, the SDK dislike callback clears and
     * hides both ad containers once an option is selected.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    flContainer.removeAllViews();
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(ChessGameActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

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
     * Requests one interaction express ad at 300 by 500; the first result is stored in
     * mTTAdDialog, bound and rendered, and it is shown only after rendering succeeds.
     */
    private void loadDialogAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946154271")
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 500f)
                .build();
        //请求广告
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ExpressView", "ads fail:" + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAdDialog = ads.get(0);
                bindAdListenerDialog(mTTAdDialog);
                if (mTTAdDialog != null) {
                    mTTAdDialog.render();
                }
            }
        });
    }

    /**
     * A failed render hides the express container and the close button. The download listener is
     * attached only when the ad's interaction type is a download.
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

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                mTTAdDialog.showInteractionExpressAd(ChessGameActivity.this);
            }
        });
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //下载监听设置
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

    @Override
    public void returnAllRank(BaseWordListBean bean) {

    }

    @Override
    public void returnThisRank(BaseDataListBean bean) {

    }

    /**
     * Reply to the score uploads from loseGame, WinGame and InGame; it shows the server message as
     * a short toast.
     */
    @Override
    public void returnUpRank(BaseDataListBean bean) {
        ToastUtils.showShort(bean.getMsg() + "");
    }

    @Override
    public void returnApplicationInfo(BaseWordListBean bean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataListBean bean) {
        // Only a non-null download URL starts a download, saved as appupdate.apk under an "update"
        // folder in the external cache. Any exception, such as a missing data object, ends in a
        // short failure toast.
        try {
            if (bean.getData().getAppDownloadUrl() != null) {
                manager = DownloadManager.getInstance(this);
                manager.setApkName("appupdate.apk")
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
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Uploads a score of 1 for the current activity, then shows the lose dialog on the UI thread,
     * so callers need not be on it. The confirm button applies the login and VIP gate before
     * closing the dialog, so a user sent to login or recharge comes back to the open dialog.
     * Exceptions while building the dialog are swallowed.
     */
    public void loseGame() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        hashMap.put("activityId", activityId);
        hashMap.put("score", "1");
        hashMap.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUpRank(hashMap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dialog dialog = DialogUtil.showGameLose(ChessGameActivity.this);
                    dialog.show();
                    TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApplication.access_token.equals("")) {
                                startActivity(new Intent(ChessGameActivity.this, LoginActivity.class));
                                return;
                            } else {
                                if (MyApplication.getOpenVip()) {
                                    if (!MyApplication.getVip()) {
                                        startActivity(new Intent(ChessGameActivity.this, RechargeVipActivity.class));
                                        return;
                                    }
                                }
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                                showMessage(getString(R.string.new_game_started));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same flow as loseGame, but with a score of 5 and the win dialog. Here the dialog is
     * cancelled before the gate, so it closes even when the user is sent to login or recharge.
     */
    public void WinGame() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        hashMap.put("activityId", activityId);
        hashMap.put("score", "5");
        hashMap.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUpRank(hashMap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dialog dialog = DialogUtil.showGameWin(ChessGameActivity.this);
                    dialog.show();
                    TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            if (MyApplication.access_token.equals("")) {
                                startActivity(new Intent(ChessGameActivity.this, LoginActivity.class));
                                return;
                            } else {
                                if (MyApplication.getOpenVip()) {
                                    if (!MyApplication.getVip()) {
                                        startActivity(new Intent(ChessGameActivity.this, RechargeVipActivity.class));
                                        return;
                                    }
                                }
                                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                                showMessage(getString(R.string.new_game_started));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Same flow as WinGame, but it uploads a score of 1 and shows the in-game dialog.
     */
    public void InGame() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        hashMap.put("activityId", activityId);
        hashMap.put("score", "1");
        hashMap.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUpRank(hashMap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dialog dialog = DialogUtil.showGameIn(ChessGameActivity.this);
                    dialog.show();
                    TextView tvConfirm = dialog.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            if (MyApplication.access_token.equals("")) {
                                startActivity(new Intent(ChessGameActivity.this, LoginActivity.class));
                                return;
                            } else {
                                if (MyApplication.getOpenVip()) {
                                    if (!MyApplication.getVip()) {
                                        startActivity(new Intent(ChessGameActivity.this, RechargeVipActivity.class));
                                        return;
                                    }
                                }
                                mGameLogic.restart(mComputerFlip, mHandicapIndex);
                                showMessage(getString(R.string.new_game_started));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Keeps the activity id only when the reply carries an activity rule; otherwise activityId
     * keeps its earlier value, which is null at first.
     */
    @Override
    public void returnActiveInfo(BaseDataListBean bean) {
        if (bean.getData().getActivityRule() != null) {
            activityId = bean.getData().getActivityId();
        }
    }
}
