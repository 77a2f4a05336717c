/*
 * Robolectric tests for the launcher's privacy consent. On a first launch a dialog shows and
 * nothing starts until the user answers. Agreeing stores the KEY flag as true and starts
 * SplashActivity. Declining finishes the activity without storing the flag or starting anything. A
 * stored flag skips the dialog and goes straight to the splash.
 */
package com.draderix.chess.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent rules of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    /**
     * Must equal the preference key InitActivity reads, or the skip test no longer sets what the
     * launcher checks.
     */
    private static final String KEY = "frist_enter_main_private_agree";

    private InitActivity launch() {
        return Robolectric.buildActivity(InitActivity.class).setup().get();
    }

    /**
     * get rather than peek, so the intent is consumed; it throws NullPointerException if nothing
     * was started.
     */
    private static String next(InitActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresFlagAndGoesToSplash() {
        InitActivity a = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // peek rather than get, so the check does not consume a started intent.
        assertNull(shadowOf(a).peekNextStartedActivity());
        TestUtil.click(dialog.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));
        // Read with false as the default, so a missing key counts as not agreed.
        assertTrue(PreferenceUtils.getBoolean(MyApplication.context, KEY, false));
        assertEquals(SplashActivity.class.getName(), next(a));
    }

    @Test
    public void disagreeClosesWithoutFlag() {
        InitActivity a = launch();
        TestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_main_first_like_tip_cancel));
        assertTrue(a.isFinishing());
        assertFalse(PreferenceUtils.getBoolean(MyApplication.context, KEY, false));
        // Declining must start nothing at all, not even the splash.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void secondLaunchSkipsDialog() {
        // The flag is set before launch because the activity decides during setup whether to show
        // the dialog.
        PreferenceUtils.putBoolean(MyApplication.context, KEY, true);
        InitActivity a = launch();
        // The list of shown dialogs must be empty, not merely lack a dialog that is currently
        // showing.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(SplashActivity.class.getName(), next(a));
    }
}
