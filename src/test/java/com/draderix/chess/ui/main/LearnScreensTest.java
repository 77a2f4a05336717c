/*
 * Robolectric tests for four learn screens. Each test builds its activity, waits for the
 * RecyclerView to fill, and compares the shown titles with the names Learn gives for the
 * "moreList" request of one scene with "02". Tapping row 1 must start the named player, with the
 * scene as the "type" extra and the tapped row's title as "title". The back button is then
 * clicked. Before every test, setUp resets Learn and then sets a user.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.ui.main.activity.ChessPhotoTextNewActivity;
import com.draderix.chess.ui.main.activity.ContinueChessActivity;
import com.draderix.chess.ui.main.activity.HomeOldChessActivity;
import com.draderix.chess.ui.main.activity.VideoStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each learn screen lists its scene's items from the server and opens the player on a tap. */
@RunWith(RobolectricTestRunner.class)
public class LearnScreensTest {

    @Before
    public void setUp() {
        // The reset runs before the user is set, so each test starts from Learn's cleared state
        // with the same user.
        Learn.reset();
        Learn.user("token", 0, 0);
    }

    /**
     * All four tests share this check. Only listId differs: the photo-text screen's list uses the
     * fragment layout's id rather than the activity's.
     */
    private static void check(Class<? extends Activity> screen, int listId, String scene, String player) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rv = a.findViewById(listId);
        Learn.waitFilled(rv);
        // The whole list is compared in order, so an extra, missing or reordered row fails the
        // test.
        assertEquals(Learn.names("moreList", scene, "02", null), Learn.shown(rv));
        // Row 1 is tapped rather than row 0, which proves the "title" extra comes from the tapped
        // row and not simply from the first one.
        Intent open = Learn.tap(a, rv, 1);
        assertEquals(player, Learn.started(open));
        assertEquals(scene, open.getStringExtra("type"));
        assertEquals(Learn.shown(rv).get(1), open.getStringExtra("title"));
        // Back is clicked but its result is not asserted here.
        TestUtil.click(a.findViewById(R.id.iv_back));
    }

    @Test
    public void videoStudyListsRumen() {
        check(VideoStudyActivity.class, R.id.rv_activity_continue_chess, "rumen", "PlayListActivity");
    }

    @Test
    public void homeOldChessListsBuju() {
        check(HomeOldChessActivity.class, R.id.rv_activity_continue_chess, "buju", "PlayListActivity");
    }

    @Test
    public void photoTextListsQipuInAGrid() {
        check(ChessPhotoTextNewActivity.class, R.id.rv_fragment_model, "qipu", "PlayVerticalListActivity");
    }

    @Test
    public void continueChessListsCanju() {
        check(ContinueChessActivity.class, R.id.rv_activity_continue_chess, "canju", "PlayListActivity");
    }
}
