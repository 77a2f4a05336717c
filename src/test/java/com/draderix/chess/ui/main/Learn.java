/*
 * Helpers of the learn-area tests. reset and user write MyApplication's static access_token,
 * openVip and isVip, which the screens under test read when a row is tapped. names asks the API
 * directly for a scene's material names, while shown reads the names an adapter already holds.
 * waitFilled, row and tap drive RecyclerViews as a user would, and started reduces the resulting
 * intent to a bare class name.
 */
package com.draderix.chess.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.TestUtil;
import com.draderix.chess.api.Api;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.server.ChessServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Helpers of the learn-area tests: server lists, flags, hosting, list taps. */
final class Learn {

    private Learn() {
    }

    /** Server running, logged out, gating off. */
    static void reset() {
        ChessServer.start();
        MyApplication.access_token = "";
        MyApplication.openVip = 0;
        MyApplication.isVip = 0;
    }

    static void user(String token, int openVip, int isVip) {
        MyApplication.access_token = token;
        MyApplication.openVip = openVip;
        MyApplication.isVip = isVip;
    }

    /** Names of a scene's materials as the server answers material/{moreList,homeList,detailsList}. */
    static List<String> names(String path, String scene, String type, String quantity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scenesAbbreviation", scene);
        // A null type or quantity is left out of the query map, not sent as an empty value.
        if (type != null) map.put("materialType", type);
        if (quantity != null) map.put("materialQuantity", quantity);
        String cc = Api.getCacheControl();
        // path picks the endpoint: "homeList" and "moreList" by name, anything else the details
        // list. toBlocking().first() waits on the calling thread for the first response.
        List<OfficeDataBean> data = (path.equals("homeList") ? Api.getDefault(1).getOfficeHomeList(cc, map)
                : path.equals("moreList") ? Api.getDefault(1).getOfficeMoreList(cc, map)
                : Api.getDefault(1).getOfficeDetailsList(cc, map)).toBlocking().first().getData();
        List<String> names = new ArrayList<>();
        for (OfficeDataBean b : data) names.add(b.getMaterialName());
        return names;
    }

    static List<String> shown(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Assumes the adapter is a BaseQuickAdapter whose items are OfficeDataBean.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((OfficeDataBean) o).getMaterialName());
        }
        return names;
    }

    static void waitFilled(RecyclerView... lists) {
        TestUtil.idleUntil(() -> {
            // Every list must have at least one item; otherwise the check fails until the 5 s
            // timeout.
            for (RecyclerView rv : lists) if (rv.getAdapter().getItemCount() == 0) return false;
            return true;
        }, 5000);
    }

    /** Lays the list out and taps the row at the position, as a user would. */
    static View row(RecyclerView rv, int position) {
        // Scrolling and then laying out at 1080×1920 makes the row at the position bound. A row
        // that is still not laid out gives a null holder and fails here.
        rv.scrollToPosition(position);
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent tap(Activity a, RecyclerView rv, int position) {
        // Drains any earlier started intent, so the value returned below comes from this tap, or
        // is null if the tap started nothing.
        shadowOf(a).getNextStartedActivity();
        TestUtil.click(row(rv, position));
        return shadowOf(a).getNextStartedActivity();
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the activity is
        // returned.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    static String started(Intent intent) {
        // The regex drops everything up to the last dot, so ".ui.main.activity.LoginActivity"
        // becomes "LoginActivity". A null intent gives null.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
