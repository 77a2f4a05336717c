/*
 * Robolectric tests of ChessGameActivity. One goes from the PK start button through
 * ChessSplashActivity into a game, then covers board taps, an illegal move, take-back, settings
 * with restart, and state kept over destroy. Another checks the music icon and the MediaPlayer
 * against taps and pause/resume. A third checks that a mate shows a dialog and raises the server
 * score. open() builds a fresh activity and refreshes the board and logic fields, so taps and FEN
 * checks always act on the latest instance. tap turns a board column and row into view pixels.
 */
package com.draderix.chess.ui.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.chess.activity.ChessGameActivity;
import com.draderix.chess.ui.chess.activity.ChessSplashActivity;
import com.draderix.chess.ui.chess.activity.SettingsActivity;
import com.draderix.chess.ui.chess.game.GameLogic;
import com.draderix.chess.ui.chess.view.GameBoardView;
import com.draderix.chess.ui.main.RankActivityTest;
import com.draderix.chess.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChessGameActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private GameBoardView board;
    private GameLogic logic;

    @Before
    public void setUp() {
        MyApplication.access_token = "token";
        MyApplication.openVip = 0;
    }

    private ActivityController<ChessGameActivity> open() {
        ActivityController<ChessGameActivity> controller = Robolectric.buildActivity(ChessGameActivity.class).setup();
        board = controller.get().findViewById(R.id.game_board);
        logic = board.getGameLogic();
        return controller;
    }

    /** Taps the centre of column x, row y of the board view. */
    private void tap(int x, int y) {
        // A view in Robolectric may not have been laid out yet; giving it 900×1000 makes the pixel
        // arithmetic below meaningful.
        if (board.getWidth() == 0) board.layout(0, 0, 900, 1000);
        // The 9×10 grid takes the smaller per-cell size and is centred. For 1080×1000, cell =
        // min(120, 100) = 100, left = 90 and top = 0. For 900×1000, tap(4, 7) lands at (450, 750).
        float cell = Math.min(board.getWidth() / 9f, board.getHeight() / 10f);
        float left = (board.getWidth() - 9 * cell) / 2, top = (board.getHeight() - 10 * cell) / 2;
        // Only a down event is sent, with downTime and eventTime 0.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                left + (x + 0.5f) * cell, top + (y + 0.5f) * cell, 0));
    }

    @Test
    public void playTakeBackRestartWithSettingsAndResume() {
        RankActivityTest.login("13712340403");
        ChessServer.user("13712340403").memberFlag = 1; // the server's pay switch is on: take-back needs VIP
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the account's VIP state has arrived, because take-back is gated on it.
        TestUtil.idleUntil(MyApplication::getVip, 5000);
        TestUtil.click(main.findViewById(R.id.btn_fragment_pk_start)); // PkFragment, level 0
        Intent toSplash = shadowOf(main).getNextStartedActivity();
        assertEquals(ChessSplashActivity.class.getName(), toSplash.getComponent().getClassName());
        ChessSplashActivity splash = Robolectric.buildActivity(ChessSplashActivity.class, toSplash).setup().get();
        // Advances the looper's clock by 2 s, so the splash's delayed start of the game runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ChessGameActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<ChessGameActivity> controller = open();
        assertEquals(GameLogic.START_FEN, logic.getCurrentFen());
        // Selects the red cannon on column 1, row 7 and moves it to the centre column, turning row
        // 7 from "1C5C1" into "4C2C1".
        tap(1, 7);
        tap(4, 7);
        // The side to move returns to " w" only after the computer has answered as black.
        TestUtil.idleUntil(() -> logic.getCurrentFen().endsWith(" w"), 5000);
        String afterReply = logic.getCurrentFen();
        assertEquals("4C2C1", afterReply.split("/")[7]);
        // The reply changed black's side, so the FEN no longer starts with black's first four
        // start rows.
        assertTrue(!afterReply.startsWith("rnbakabnr/9/1c5c1/p1p1p1p1p/9/"));
        // the rook may not jump over its own pawn
        tap(0, 9);
        tap(0, 5);
        assertEquals(afterReply, logic.getCurrentFen());

        // Take-back undoes both the computer's reply and the player's move, back to START_FEN.
        TestUtil.click(controller.get().findViewById(R.id.ll_chess_reback_step));
        assertEquals(GameLogic.START_FEN, logic.getCurrentFen());

        TestUtil.click(controller.get().findViewById(R.id.ll_chess_setting_step));
        // The settings screen is built from the intent the game started; its PreferenceFragment
        // sits in android.R.id.content.
        PreferenceFragment settings = (PreferenceFragment) Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content);
        ((CheckBoxPreference) settings.findPreference(app.getString(R.string.pref_who_first_key))).setChecked(true);
        ((ListPreference) settings.findPreference(app.getString(R.string.pref_handicap_key))).setValue("1");
        // A pause and resume of the game follow the settings changes, before restart is tapped.
        controller.pause().resume();
        TestUtil.click(controller.get().findViewById(R.id.ll_chess_restart_step));
        // With who-first checked, the FEN has black to move after the restart.
        TestUtil.idleUntil(() -> logic.getCurrentFen().endsWith(" b"), 5000);
        String lastRow = logic.getCurrentFen().split("/")[9];
        // Counts horses on red's back row by the length difference: "R1BAKABNR" is 9 long and 8
        // without N, so one horse is left after handicap 1.
        assertEquals(1, lastRow.length() - lastRow.replace("N", "").length());

        String fen = logic.getCurrentFen();
        // Destroys the activity and opens a new one; the position must come back unchanged.
        controller.pause().stop().destroy();
        open();
        assertEquals(fen, logic.getCurrentFen());
    }

    /** A finger's tap at the centre of the view, dispatched through the window. */
    private static void fingerTap(android.view.View view) {
        // Location in window plus half the size gives the view's centre in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        android.view.View decor = view.getRootView();
        // Dispatching from the root view goes through normal hit testing, so a view lying over the
        // target would receive the tap instead.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event ten milliseconds later completes the click, and idling runs anything the
        // click posted.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void musicIconBelowTheActionBarPausesAndRestartsTheMusic() {
        // Every data source reports a 60000 ms duration, which lets ShadowMediaPlayer prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<ChessGameActivity> controller = open();
        ChessGameActivity game = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View music = game.findViewById(R.id.iv_chess_game_music);
        android.view.View bar = game.findViewById(androidx.appcompat.R.id.action_bar_container);
        int[] m = new int[2], b = new int[2];
        music.getLocationInWindow(m);
        bar.getLocationInWindow(b);
        // The icon's top lies at or below the bottom edge of the action bar container.
        assertTrue(m[1] >= b[1] + bar.getHeight());
        // Reads the activity's private mediaPlayer field to check its state directly.
        MediaPlayer player = ReflectionHelpers.getField(game, "mediaPlayer");
        assertTrue(player.isPlaying());
        fingerTap(music);
        assertTrue(!player.isPlaying());
        fingerTap(music);
        assertTrue(player.isPlaying());
        // leaving the screen (settings, Home) pauses the music; coming back plays it again
        controller.pause();
        assertTrue(!player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void mateShowsTheWinDialogAndPostsTheScore() {
        String token = RankActivityTest.login("13712340401");
        // Committed before open(), so the game starts from this red-to-move position: the rook
        // from column 8, row 5 to row 0 is mate in one.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PREF_LAST_FEN", "3k5/R8/9/9/9/8R/9/9/6p2/4K4 w").commit();
        ActivityController<ChessGameActivity> controller = open();
        // Waits for activityId to be set before moving.
        TestUtil.idleUntil(() -> ReflectionHelpers.getField(controller.get(), "activityId") != null, 5000);
        tap(8, 5);
        tap(8, 0);
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Waits until the server records a score of 5 for this login token.
        TestUtil.idleUntil(() -> RankActivityTest.serverScore(token) == 5, 5000);
    }
}
