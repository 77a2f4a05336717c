/*
 * Robolectric test for the guide. It checks that there are three pages, jumps to the last and
 * waits for a visible button to appear. It then draws the Circle indicator onto a shadowed canvas
 * and checks that three dots are drawn, the last larger than the first. Clicking the button must
 * start MainActivity and finish the guide.
 */
package com.draderix.chess.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.ui.main.viewpage.Circle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

/** The guide (reached only by an explicit intent): pages, indicator, last page's button. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Depth-first search that returns the first Button that is shown, skipping hidden ones; null
     * means none is shown yet.
     */
    private static Button findButton(View v) {
        if (v instanceof Button && v.isShown()) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void swipeToLastPageAndEnter() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        Circle circle = a.findViewById(R.id.circle);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Polled because the last page's button is found as shown only after the page change
        // settles.
        TestUtil.idleUntil(() -> findButton(pager) != null, 5000);
        Canvas canvas = new Canvas();
        // The indicator is drawn by hand onto a plain Canvas, so the shadow records each circle it
        // paints.
        circle.draw(canvas);
        ShadowCanvas dots = shadowOf(canvas);
        // One circle is drawn per page. The selected dot, index 2, has a larger radius than dot 0.
        assertEquals(3, dots.getCirclePaintHistoryCount());
        assertTrue(dots.getDrawnCircle(2).radius > dots.getDrawnCircle(0).radius);
        TestUtil.click(findButton(pager));
        // The started intent must name MainActivity explicitly by class.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
