/*
 * Connects a ChessGameActivity's view fields to views found by id under a root view, and routes
 * clicks on two of them to the activity's clickSelfAd and clickCloseAd methods. The constructor
 * fills every field and registers both listeners. unbind reverses this by nulling each field and
 * detaching the two listeners through the references kept in the two view fields. The target is
 * held only until unbind, so unbind can succeed just once per binding.
 */
package com.draderix.chess.ui.chess.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;
import com.draderix.chess.ui.chess.view.GameBoardView;

public class ChessGameActivity_ViewBinding implements Unbinder {
    private ChessGameActivity target;

    /**
     * Kept so unbind can detach the click listener from the self-ad view; the next field does the
     * same for the close-ad view.
     */
    private View view7f090051;
    private View view7f090112;

    @UiThread
    public ChessGameActivity_ViewBinding(ChessGameActivity target) {
        // Searching from the window's decor view finds these ids only if the activity's layout has
        // already been installed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChessGameActivity_ViewBinding(final ChessGameActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup here is required, so a layout missing any of these ids makes construction
        // fail instead of leaving a field null.
        target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
        target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
        target.llRebackStep = Utils.findRequiredViewAsType(source, R.id.ll_chess_reback_step, "field 'llRebackStep'", LinearLayout.class);
        target.llReStartStep = Utils.findRequiredViewAsType(source, R.id.ll_chess_restart_step, "field 'llReStartStep'", LinearLayout.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_chess_setting_step, "field 'llSetting'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_chess_reback_finish, "field 'llBack'", LinearLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_chess_game_voice, "field 'ivVoice'", ImageView.class);
        target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_chess_game_music, "field 'ivMusic'", ImageView.class);
        // Fetched as a plain View first, so the same reference can be cast into the field, kept
        // for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.banner_ad_container_self, "field 'ivSelf' and method 'clickSelfAd'");
        target.ivSelf = Utils.castView(view, R.id.banner_ad_container_self, "field 'ivSelf'", ImageView.class);
        view7f090051 = view;
        // The debouncing listener ignores rapid repeat taps, so a burst of clicks calls
        // clickSelfAd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSelfAd();
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_game_back_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_dialog_ad, "field 'ivCloseAd' and method 'clickCloseAd'");
        target.ivCloseAd = Utils.castView(view, R.id.iv_close_dialog_ad, "field 'ivCloseAd'", ImageView.class);
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCloseAd();
            }
        });
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChessGameActivity target = this.target;
        // The first unbind clears target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release these views once it is unbound.
        target.mGameBoard = null;
        target.mGameProgress = null;
        target.llRebackStep = null;
        target.llReStartStep = null;
        target.llSetting = null;
        target.llBack = null;
        target.ivVoice = null;
        target.ivMusic = null;
        target.ivSelf = null;
        target.tvCount = null;
        target.ivCloseAd = null;
        target.mExpressContainer = null;

        // Removing the listeners stops these views from holding listeners that capture the
        // activity.
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
    }
}
