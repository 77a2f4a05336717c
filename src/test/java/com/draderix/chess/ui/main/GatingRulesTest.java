/*
 * Checks which activity a row tap starts for each combination of access_token, openVip and isVip
 * set through Learn.user. The lists come from WordFragment, ChessPhotoTextNewActivity,
 * ContinueChessActivity and PlayListActivity. With no token, every tapped row leads to
 * LoginActivity. With a token, openVip 1 and isVip 0, row 0 opens PlayListActivity while row 1
 * goes to RechargeVipActivity. isVip 1 or openVip 0 lets row 1 through.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.ui.main.activity.ChessPhotoTextNewActivity;
import com.draderix.chess.ui.main.activity.ContinueChessActivity;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.draderix.chess.ui.main.fragment.WordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login and VIP rules of the list taps: no token -> login; gated non-VIP after the first -> recharge. */
@RunWith(RobolectricTestRunner.class)
public class GatingRulesTest {

    @Before
    public void setUp() {
        // Each test starts from a running server and a logged-out, ungated state.
        Learn.reset();
    }

    @Test
    public void homeListTaps() {
        Activity a = Learn.host(new WordFragment());
        RecyclerView top = a.findViewById(R.id.rv_fragment_word);
        RecyclerView bottom = a.findViewById(R.id.rv_fragment_first);
        // Taps wait until both adapters hold items, because an empty list has no row to lay out.
        Learn.waitFilled(top, bottom);

        assertEquals("LoginActivity", Learn.started(Learn.tap(a, top, 0)));
        assertEquals("LoginActivity", Learn.started(Learn.tap(a, bottom, 1)));

        Learn.user("token", 1, 0);
        assertEquals("RechargeVipActivity", Learn.started(Learn.tap(a, top, 1)));
        assertEquals("RechargeVipActivity", Learn.started(Learn.tap(a, bottom, 1)));
        // The tapped row's extras carry type "rumen" and the row's own material name as title.
        Intent first = Learn.tap(a, top, 0);
        assertEquals("PlayListActivity", Learn.started(first));
        assertEquals("rumen", first.getStringExtra("type"));
        assertEquals(Learn.shown(top).get(0), first.getStringExtra("title"));

        Learn.user("token", 1, 1);
        // With isVip 1, row 1 of the bottom list opens with type "buju" and its shown name.
        Intent vip = Learn.tap(a, bottom, 1);
        assertEquals("buju", vip.getStringExtra("type"));
        assertEquals(Learn.shown(bottom).get(1), vip.getStringExtra("title"));
        Learn.user("token", 0, 0);
        assertEquals("PlayListActivity", Learn.started(Learn.tap(a, top, 1)));
    }

    @Test
    public void learnScreenAndPlayerTaps() {
        Activity grid = Robolectric.buildActivity(ChessPhotoTextNewActivity.class).setup().get();
        Activity list = Robolectric.buildActivity(ContinueChessActivity.class).setup().get();
        RecyclerView rvGrid = grid.findViewById(R.id.rv_fragment_model);
        RecyclerView rvList = list.findViewById(R.id.rv_activity_continue_chess);
        Learn.waitFilled(rvGrid, rvList);
        assertEquals("LoginActivity", Learn.started(Learn.tap(grid, rvGrid, 0)));
        assertEquals("LoginActivity", Learn.started(Learn.tap(list, rvList, 0)));

        Learn.user("token", 1, 0);
        assertEquals("RechargeVipActivity", Learn.started(Learn.tap(grid, rvGrid, 1)));
        assertEquals("RechargeVipActivity", Learn.started(Learn.tap(list, rvList, 1)));
        PlayListActivity player = Robolectric.buildActivity(PlayListActivity.class,
                new Intent().putExtra("type", "canju")).setup().get();
        RecyclerView vertical = player.findViewById(R.id.rv_activity_player);
        Learn.waitFilled(vertical);
        // The list inside the player follows the same rule as the other lists: row 1 is gated for
        // a non-VIP user.
        assertEquals("RechargeVipActivity", Learn.started(Learn.tap(player, vertical, 1)));

        // An empty token logs the user out.
        Learn.user("", 0, 0);
        PlayListActivity out = Robolectric.buildActivity(PlayListActivity.class,
                new Intent().putExtra("type", "canju")).setup().get();
        // Without a token, PlayListActivity starts LoginActivity during setup and finishes itself,
        // without any tap.
        assertEquals("LoginActivity", Learn.started(shadowOf(out).getNextStartedActivity()));
        assertTrue(out.isFinishing());
    }
}
