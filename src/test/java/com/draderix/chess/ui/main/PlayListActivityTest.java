/*
 * Robolectric tests for the player screen, opened with an item intent. item() builds the extras
 * the screen reads. rows() counts stored entities through the app's DAO session, so history and
 * favourite writes are measured against the count taken before each action. The main test opens an
 * item, switches in place through the strip, collects a favourite and goes back. The refresh test
 * drives the swipe listener through a success, a stopped server and an empty intent. The last test
 * checks that the vertical variant shows the same title and fills the same lists.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.bean.BaseTextCollectBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.draderix.chess.ui.main.activity.PlayVerticalListActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    @Before
    public void setUp() {
        Learn.reset();
        Learn.user("token", 0, 0);
    }

    /**
     * One count fills both "total_user" and "collect_count", so both counter views are checked
     * against one value, e.g. "321". The cover is always "cover".
     */
    private static Intent item(String type, String title, String count, String url) {
        return new Intent().putExtra("type", type).putExtra("title", title).putExtra("total_user", count)
                .putExtra("collect_count", count).putExtra("image_url", "cover").putExtra("play_url", url);
    }

    private static int rows(Class<?> entity) {
        // Counts every row of the entity in the application's database, including rows written
        // earlier. Callers therefore compare differences rather than absolute numbers.
        return ((MyApplication) org.robolectric.RuntimeEnvironment.getApplication()).getDaoSession().loadAll(entity).size();
    }

    private static String text(PlayListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheItemSwitchesInPlaceAndKeepsHistoryAndFavourites() {
        // The baseline is taken before launch because opening an item writes one history row.
        int history = rows(BaseTextBean.class);
        PlayListActivity a = Robolectric.buildActivity(PlayListActivity.class,
                item("buju", "第一课", "321", "http://127.0.0.1:18090/v.mp4")).setup().get();
        assertEquals("第一课", text(a, R.id.tv_play_title));
        assertEquals("321", text(a, R.id.tv_play_list_total_user));
        assertEquals("321", text(a, R.id.tv_play_list_total_collect));
        NiceVideoPlayer player = a.findViewById(R.id.nice_video_player);
        assertEquals("http://127.0.0.1:18090/v.mp4", player.getUrl());
        assertEquals(history + 1, rows(BaseTextBean.class));

        RecyclerView strip = a.findViewById(R.id.rv_activity_player_rectangle);
        RecyclerView list = a.findViewById(R.id.rv_activity_player);
        // Both lists load asynchronously, so the wait covers both before either is read.
        Learn.waitFilled(strip, list);
        assertEquals(Learn.names("detailsList", "buju", "02", null), Learn.shown(strip));
        // Both lists come from the "detailsList" request for "buju" and "02". The main list's
        // names pass "4" as the last argument, while the strip's pass null.
        assertEquals(Learn.names("detailsList", "buju", "02", "4"), Learn.shown(list));

        TestUtil.click(Learn.row(strip, 1));
        assertEquals(Learn.shown(strip).get(1), text(a, R.id.tv_play_title));
        // Only inequality is checked, so any URL from the tapped row passes as long as it replaced
        // the launch URL.
        assertFalse(player.getUrl().equals("http://127.0.0.1:18090/v.mp4"));
        // Switching in place counts as a second view and writes another history row.
        assertEquals(history + 2, rows(BaseTextBean.class));

        int favourites = rows(BaseTextCollectBean.class);
        TestUtil.click(a.findViewById(R.id.tv_play_list_total_collect));
        // One click on the collect counter adds exactly one favourite row.
        assertEquals(favourites + 1, rows(BaseTextCollectBean.class));
        TestUtil.click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pullToRefreshStopsItsSpinner() {
        PlayListActivity a = Robolectric.buildActivity(PlayListActivity.class,
                item("rumen", "t", "1", "u")).setup().get();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeLayout_activity);
        // The initial load may show the spinner, so it is first waited out to give the manual
        // refresh a clean start.
        TestUtil.idleUntil(() -> !swipe.isRefreshing(), 5000);
        // The listener is read from SwipeRefreshLayout's internal field mListener, so a refresh
        // can be fired without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        // The spinner must turn on synchronously when a refresh starts with a type set.
        assertTrue(swipe.isRefreshing());
        TestUtil.idleUntil(() -> !swipe.isRefreshing(), 5000);

        // a failed request stops it too
        ((com.sun.net.httpserver.HttpServer) System.getProperties().remove("com.draderix.chess.server.running")).stop(0);
        try {
            pull.onRefresh();
            TestUtil.idleUntil(() -> !swipe.isRefreshing(), 5000);
        } finally {
            // The server is restarted in finally, even if the wait fails, so later tests still
            // find one running.
            ChessServer.start();
        }

        // with no type nothing is requested, so no spinner shows
        PlayListActivity none = Robolectric.buildActivity(PlayListActivity.class, new Intent()).setup().get();
        // Checked right after setup with no wait, since nothing was requested.
        assertFalse(((SwipeRefreshLayout) none.findViewById(R.id.swipeLayout_activity)).isRefreshing());
    }

    @Test
    public void verticalListIsTheSamePlayerScreen() {
        PlayVerticalListActivity a = Robolectric.buildActivity(PlayVerticalListActivity.class,
                item("qipu", "棋谱一", "9", "u")).setup().get();
        assertEquals("棋谱一", text(a, R.id.tv_play_title));
        // Passing proves only that both lists fill; their names are not compared here.
        Learn.waitFilled(a.findViewById(R.id.rv_activity_player_rectangle), a.findViewById(R.id.rv_activity_player));
    }
}
