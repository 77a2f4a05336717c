/*
 * Robolectric test for the rank screen against the local server. A phone is registered and logged
 * in, and a score of 5 is posted for the current rank activity. The screen must then show the
 * user's own rank text containing 5 and list a row with the masked phone and a score of exactly 5.
 * login and serverScore are public static so that other tests can reuse them. activityId fetches
 * the id afresh on each call.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.api.Api;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;
import com.draderix.chess.ui.main.activity.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /**
     * Builds a request map from alternating key and value arguments; e.g. body("a", 1, "b", 2)
     * gives {a=1, b=2}. An odd-length array throws ArrayIndexOutOfBoundsException at the last key,
     * a non-String key fails the cast, and a repeated key keeps its last value.
     */
    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Registers the phone on the server stand-in and logs the app in with its token. */
    public static String login(String phone) {
        // The server is started first, so the blocking calls below have something to reach.
        ChessServer.start();
        // The verify request makes the server issue a code for the phone, which codeFor then reads
        // back for the register call.
        Api.getDefault(1).getRegisterVerify(Api.getCacheControl(), body("phonenumber", phone)).toBlocking().first();
        String token = Api.getDefault(1).getRegister(Api.getCacheControl(), body("phonenumber", phone,
                "password", "secret1", "code", ChessServer.codeFor(phone))).toBlocking().first().getData().getToken();
        // Setting the static token is what makes later screens act as this user.
        MyApplication.access_token = token;
        return token;
    }

    /** The current rank activity, as the server offers it. */
    private static String activityId() {
        return Api.getDefault(1).getActiveInfo(Api.getCacheControl(), body("appCode", AppConstant.APP_CODE))
                .toBlocking().first().getData().getActivityId();
    }

    /** The user's score for the current rank activity, as the server keeps it. */
    public static int serverScore(String token) {
        // Each call makes two blocking requests: one for the activity id, then one for the user's
        // rank in it.
        return Api.getDefault(1).getThisRank(Api.getCacheControl(), body("activityId", activityId(), "app_sso_token", token))
                .toBlocking().first().getData().getScore();
    }

    @Test
    public void listsThePostedScore() {
        String token = login("13712340402");
        // The score is posted before the screen opens, so the screen's first load already sees it.
        Api.getDefault(1).getUpRank(Api.getCacheControl(), body("activityId", activityId(), "score", "5", "app_sso_token", token))
                .toBlocking().first();

        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_rank);
        TextView tvMine = activity.findViewById(R.id.tv_rank_mine);
        // The list and the user's own line load asynchronously, so the poll waits up to 5000 ms
        // for both to have content.
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() > 0 && tvMine.getText().length() > 0, 5000);
        assertTrue(tvMine.getText().toString().contains("5"));
        // A RecyclerView attaches child rows only after a layout pass. Measuring and laying it out
        // at 1000 by 3000 pixels gives it room for the rows the loop reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        boolean listed = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_item_rank_name);
            TextView score = rv.getChildAt(i).findViewById(R.id.tv_item_rank_score);
            // The name is matched with contains, with the middle four digits masked: 13712340402
            // shows as 137****0402. The score must equal "5" exactly. The OR keeps any one
            // matching row enough.
            listed |= name.getText().toString().contains("137****0402") && score.getText().toString().equals("5");
        }
        assertTrue(listed);
        TestUtil.click(activity.findViewById(R.id.iv_back));
        assertEquals(true, activity.isFinishing());
    }
}
