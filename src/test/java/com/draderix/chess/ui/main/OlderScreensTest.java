/*
 * Robolectric tests for a banner player screen and two fragments. The banner test waits for both
 * lists and checks the strip against Learn's "detailsList" names for "rumen". Tapping strip row 1
 * must change the player URL, and the collect button must store a favourite titled like that row.
 * The fragment tests host each fragment through Learn.host and compare its list with the
 * "moreList" names for its scene. Tapping row 0 must then start the expected player with the scene
 * as "type".
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.activity.PlayListBannerActivity;
import com.draderix.chess.ui.main.fragment.HotVideoFragment;
import com.draderix.chess.ui.main.fragment.PowerPointFragment;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens of an earlier version, reached only by an explicit intent or by hosting them directly. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Before
    public void setUp() {
        // Only a reset runs here; unlike LearnScreensTest, no user is set before these tests.
        Learn.reset();
    }

    @Test
    public void playListBannerShowsThePlayerAndBothLists() {
        PlayListBannerActivity a = Robolectric.buildActivity(PlayListBannerActivity.class,
                new Intent().putExtra("type", "rumen").putExtra("title_head", "入门")).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_activity_player);
        RecyclerView strip = a.findViewById(R.id.rv_activity_player_rectangle);
        Learn.waitFilled(list, strip);
        assertEquals(Learn.names("detailsList", "rumen", "02", null), Learn.shown(strip));
        NiceVideoPlayer player = a.findViewById(R.id.nice_video_player);
        // The URL is captured before the tap so that a switch can be detected by the URL change
        // alone.
        String first = player.getUrl();
        TestUtil.click(Learn.row(strip, 1));
        assertEquals(false, first.equals(player.getUrl()));
        TestUtil.click(a.findViewById(R.id.tv_play_list_total_collect));
        // The check reads loadAll().get(0), so the collected row must be the first one in the
        // favourites table. Its title must equal strip row 1, the row that was switched to.
        assertEquals(Learn.shown(strip).get(1), ((MyApplication) a.getApplication()).getDaoSession().getBaseTextCollectBeanDao().loadAll().get(0).getTitle());
        assertEquals("入门", ((TextView) a.findViewById(R.id.tv_play_banner_title)).getText().toString());
    }

    @Test
    public void hotVideoFragmentListsWanghong() {
        check(new HotVideoFragment(), "wanghong", "PlayVerticalListActivity");
    }

    @Test
    public void powerPointFragmentListsLike() {
        check(new PowerPointFragment(), "like", "PlayListActivity");
    }

    /**
     * Unlike the learn screens' check, this taps row 0, does not compare the "title" extra and
     * does not press back.
     */
    private static void check(androidx.fragment.app.Fragment f, String scene, String player) {
        Activity a = Learn.host(f);
        RecyclerView rv = a.findViewById(R.id.rv_fragment_model);
        Learn.waitFilled(rv);
        assertEquals(Learn.names("moreList", scene, "02", null), Learn.shown(rv));
        Intent open = Learn.tap(a, rv, 0);
        assertEquals(player, Learn.started(open));
        assertEquals(scene, open.getStringExtra("type"));
    }
}
