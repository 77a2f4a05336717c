/*
 * Runs the app's start in a single Robolectric test. It starts ChessServer, stores false for the
 * consent flag, taps the confirm button of the dialog that InitActivity shows, and then follows
 * each started intent to the next activity, tapping two tabs on the last screen. Between steps,
 * settle spends wall-clock time idling the main looper. show prints the visible texts of each
 * screen and tries to save a PNG of it. The first drawing failure turns drawing off for the rest
 * of the run.
 */
package com.draderix.chess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.InitActivity;
import com.draderix.chess.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the app (mvn -q test -Dtest=AppStart): the server stand-in, then the way a user goes
 * (consent dialog, splash, main screen and its three tabs), printing each screen's visible texts and
 * saving a PNG of it under the build dir's screens/ (target/screens/ by default) where native graphics works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * The folder comes from the build.dir system property and falls back to "target".
     */
    private final File dir = new File(System.getProperty("build.dir", "target"), "screens");
    /**
     * Starts true and is cleared by the first failure in show, so later screens only print their
     * texts.
     */
    private boolean drawing = true;

    @Test
    public void start() throws Exception {
        ChessServer.start();
        System.out.println("server: " + com.draderix.chess.global.AppConstant.BASE_URL);
        // Written before InitActivity is built, so the run starts from the not-yet-agreed state.
        PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", false);

        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        settle(300);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-consent", init, consent);
        TestUtil.click(consent.findViewById(R.id.tv_dialog_main_first_like_tip_confirm));

        Activity splash = follow(init);
        show("2-splash", splash, null);
        // Waits up to 15 s for the splash to start its next activity; idleUntil throws an
        // AssertionError if that time passes.
        TestUtil.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Activity main = follow(splash);
        settle(2000);
        show("3-main-home", main, null);
        TestUtil.click(main.findViewById(R.id.tv_activity_main_tab_pk));
        settle(500);
        show("4-main-pk", main, null);
        TestUtil.click(main.findViewById(R.id.tv_activity_main_tab_mine));
        settle(1500);
        show("5-main-mine", main, null);
    }

    /**
     * getNextStartedActivity consumes the intent. The target class is loaded from the component
     * name and built with that same intent, so its extras reach the new activity. If nothing was
     * started, the null intent fails here.
     */
    private static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Loops on wall-clock time rather than looper time, idling every 20 ms, so work finished on
     * background threads and posted back to the main looper also runs.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void show(String name, Activity activity, Dialog dialog) {
        System.out.println("\n===== " + name + ": " + activity.getClass().getSimpleName() + " =====");
        View root = activity.getWindow().getDecorView();
        texts(root, "  ");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog --");
            texts(dialog.getWindow().getDecorView(), "  ");
        }
        // Texts are printed even after drawing has been turned off.
        if (!drawing) return;
        try {
            // A root view with zero width or height makes createBitmap throw; the catch below
            // handles that case too.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                // Dims the screen with black at alpha 120 before drawing the dialog on top of it.
                canvas.drawARGB(120, 0, 0, 0);
                // Centres the dialog. At w360dp xhdpi the root is 720 px wide, so a 600 px dialog
                // is shifted by 60 px.
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file.getPath());
        } catch (Throwable e) {
            drawing = false;
            System.out.println("  (no screenshot on this machine: " + e + ")");
        }
    }

    private static void texts(View view, String indent) {
        // isShown also checks every ancestor, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            // Runs of whitespace collapse to one space, and texts longer than 100 characters are
            // cut to 100 plus an ellipsis.
            String text = ((TextView) view).getText().toString().replaceAll("\\s+", " ").trim();
            if (!text.isEmpty()) {
                System.out.println(indent + (text.length() > 100 ? text.substring(0, 100) + "…" : text));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
