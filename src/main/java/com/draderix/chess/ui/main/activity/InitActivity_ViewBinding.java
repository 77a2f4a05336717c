/*
 * Binds InitActivity's two text views from the layout into its tvName and tvCenterName fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind can run only once and throws on a second call.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.chess.R;

public class InitActivity_ViewBinding implements Unbinder {
    private InitActivity target;
    @UiThread
    public InitActivity_ViewBinding(InitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitActivity_ViewBinding(final InitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is absent or of another type, naming the field in
        // its message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_name, "field 'tvName'", TextView.class);
        target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_center_name, "field 'tvCenterName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.draderix.chess.ui.main.activity.InitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw above.
        this.target = null;

        target.tvName = null;
        target.tvCenterName = null;

    }
}
