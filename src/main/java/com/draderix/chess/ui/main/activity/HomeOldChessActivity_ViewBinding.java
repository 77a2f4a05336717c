/*
 * Connects HomeOldChessActivity to its layout: the constructor looks up the RecyclerView and the
 * back button under the given root view, stores the RecyclerView in the activity's field and
 * routes back-button clicks to clickBack. unbind reverses this and may run only once.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;

public class HomeOldChessActivity_ViewBinding implements Unbinder {
    private HomeOldChessActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view7f09010e;

    @UiThread
    public HomeOldChessActivity_ViewBinding(HomeOldChessActivity target) {
        // The single-argument form searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeOldChessActivity_ViewBinding(final HomeOldChessActivity target, View source) {
        this.target = target;

        View view;
        target.rvChess = Utils.findRequiredViewAsType(source, R.id.rv_activity_continue_chess, "field 'rvChess'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        view7f09010e = view;
        // DebouncingOnClickListener swallows rapid repeat taps, so clickBack is not run twice for
        // one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeOldChessActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChess = null;

        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
