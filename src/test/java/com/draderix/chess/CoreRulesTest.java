/*
 * Checks how PlayListActivity's video player survives a full stop and restart of the activity. The
 * reason extra of an ACTION_CLOSE_SYSTEM_DIALOGS broadcast sent just before decides whether
 * playback is running afterwards.
 */
package com.draderix.chess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Before
    public void setUp() {
        // Logged in with a token and with openVip and isVip at 0, before any activity is built.
        ChessServer.start();
        MyApplication.access_token = "token";
        MyApplication.openVip = 0;
        MyApplication.isVip = 0;
    }

    /**
     * Sends the broadcast and then idles the main looper, so receivers registered by the activity
     * have run before the lifecycle calls that follow.
     */
    private static void closeSystemDialogs(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player keeps its video over a Home press only; the watcher listens again after a restart. */
    @Test
    public void homeKeySuspendsThePlayerOtherStopsReleaseIt() {
        // The extras the activity is built with; play_url points at the local port 18090.
        Intent item = new Intent().putExtra("type", "buju").putExtra("title", "t").putExtra("total_user", "1")
                .putExtra("collect_count", "1").putExtra("image_url", "cover")
                .putExtra("play_url", "http://127.0.0.1:18090/v.mp4");
        ActivityController<PlayListActivity> c = Robolectric.buildActivity(PlayListActivity.class, item).setup();
        NiceVideoPlayer player = c.get().findViewById(R.id.nice_video_player);

        player.start();
        closeSystemDialogs("recentapps");
        // A full pause, stop, restart, start and resume cycle, as when leaving the app and coming
        // back.
        c.pause().stop().restart().start().resume();
        // With the reason "recentapps", the player is no longer playing after the cycle.
        assertFalse(player.isPlaying());

        player.start();
        closeSystemDialogs("homekey");
        c.pause().stop().restart().start().resume();
        // With the reason "homekey", the same cycle leaves it playing.
        assertTrue(player.isPlaying());
    }
}
