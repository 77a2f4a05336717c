/*
 * Robolectric tests for the start path. With the local server running, the splash screen must
 * finish and start MainActivity. The main screen then attaches three tab fragments with only the
 * word tab visible, and tapping the pk tab swaps visibility. A second test saves a token the
 * server does not know and checks that the splash clears it and still reaches main without VIP.
 * setUp starts the server and clears the static token and pay switch, so each test begins logged
 * out.
 */
package com.draderix.chess.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.fragment.MineFragment;
import com.draderix.chess.ui.main.fragment.PkFragment;
import com.draderix.chess.ui.main.fragment.WordFragment;
import com.draderix.chess.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash (with the server) -> main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        ChessServer.start();
        MyApplication.access_token = "";
        // Cleared so that the later assertion of 1 proves the splash set it.
        MyApplication.openVip = 0;
    }

    private Intent splashToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeks, so the intent stays queued for the get below. This wait allows 10000 ms, twice
        // the others.
        TestUtil.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Returns the first attached fragment of the given class, or fails the test with the class's
     * simple name if none is attached.
     */
    private static Fragment find(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not attached");
    }

    @Test
    public void splashReachesMainWithThreeTabs() {
        Intent intent = splashToMain();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, MyApplication.openVip); // pay switch of the server's data file
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Fragments attach asynchronously, so the count of three is polled.
        TestUtil.idleUntil(() -> main.getSupportFragmentManager().getFragments().size() == 3, 5000);
        Fragment word = find(main, WordFragment.class), pk = find(main, PkFragment.class), mine = find(main, MineFragment.class);
        assertTrue(word.isVisible());
        assertTrue(pk.isHidden() && mine.isHidden());
        TestUtil.click(main.findViewById(R.id.tv_activity_main_tab_pk));
        // Waits for the pk tab to become visible before checking that the word tab was hidden.
        TestUtil.idleUntil(pk::isVisible, 5000);
        assertTrue(word.isHidden());
    }

    @Test
    public void unknownSavedTokenIsDroppedAndMainStillOpens() {
        PreferenceUtils.putString(MyApplication.context, "token", "no-such-token");
        Intent intent = splashToMain();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The unknown token must have been dropped from the static field, leaving it empty, and
        // VIP must be off.
        assertEquals("", MyApplication.access_token);
        assertFalse(MyApplication.getVip());
    }
}
