/*
 * Robolectric tests for the home tab of the main screen. The top list must show Learn's "homeList"
 * names for "rumen" with "02", and the bottom list those for "buju" without it. Each learn button
 * and the centre icon must start the named screen. The first banner page must open the news PDF
 * screen with its title. A fresh MainActivity is built before every test, after Learn.reset.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Learn.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeListsShowTheServerItems() {
        RecyclerView top = main.findViewById(R.id.rv_fragment_word);
        RecyclerView bottom = main.findViewById(R.id.rv_fragment_first);
        // Both lists load asynchronously, so the wait covers both before comparing.
        Learn.waitFilled(top, bottom);
        assertEquals(Learn.names("homeList", "rumen", "02", "4"), Learn.shown(top));
        // The bottom list's names pass null where the top list passes "02".
        assertEquals(Learn.names("homeList", "buju", null, "4"), Learn.shown(bottom));
        // The bound row view is checked as well, so the adapter's binding and not just its data
        // must match the title.
        TextView name = Learn.row(bottom, 1).findViewById(R.id.tv_item_material_name);
        assertEquals(Learn.shown(bottom).get(1), name.getText().toString());
    }

    @Test
    public void learnButtonsBannerAndCentreIconOpenTheirScreens() {
        assertEquals("VideoStudyActivity", click(R.id.tv_college_study));
        assertEquals("HomeOldChessActivity", click(R.id.tv_old_toady_learn_old));
        assertEquals("ChessPhotoTextNewActivity", click(R.id.tv_home_chess_photo_text_study));
        assertEquals("ContinueChessActivity", click(R.id.tv_home_chess_continue_study));
        assertEquals("ChessSplashActivity", click(R.id.iv_home_chess_bottom_center));
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Called only for its side effect; the returned row is ignored.
        Learn.row(main.findViewById(R.id.rv_fragment_word), 0); // settles layout
        pager.measure(0, 0);
        // The banner's pager is measured and laid out at 1080 by 400 before its first page is
        // taken as a clickable child.
        pager.layout(0, 0, 1080, 400);
        TestUtil.click(pager.getChildAt(0));
        // The started intent is taken from the activity's shadow, since the banner's click starts
        // it from the main activity.
        android.content.Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals("NewsPdfActivity", Learn.started(news));
        assertEquals("Word高效办公 怎么少得了这几技巧", news.getStringExtra("title"));
    }

    private String click(int id) {
        // Drains any earlier started intent, so the one read after the click belongs to this
        // button.
        shadowOf(main).getNextStartedActivity();
        TestUtil.click(main.findViewById(id));
        return Learn.started(shadowOf(main).getNextStartedActivity());
    }
}
