/*
 * Finds the views under a root, either the window's decor view or one given by the caller, and
 * writes them into the activity's fields. It keeps the back view so unbind can detach that view's
 * listener.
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

/**
 * Binds rvChess and the back button of VideoStudyActivity and undoes both in unbind.
 */
public class VideoStudyActivity_ViewBinding implements Unbinder {
    private VideoStudyActivity target;

    /**
     * Held only so unbind can clear the back view's click listener.
     */
    private View view7f09010e;

    @UiThread
    public VideoStudyActivity_ViewBinding(VideoStudyActivity target) {
        // Searching from the decor view covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoStudyActivity_ViewBinding(final VideoStudyActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a non-RecyclerView view throws, and the quoted text names the field in
        // that error.
        target.rvChess = Utils.findRequiredViewAsType(source, R.id.rv_activity_continue_chess, "field 'rvChess'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        view7f09010e = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls clickBack once.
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
        VideoStudyActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChess = null;

        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
