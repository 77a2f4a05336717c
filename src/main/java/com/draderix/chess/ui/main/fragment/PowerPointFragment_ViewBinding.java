/*
 * Finds the fragment's three bound views by id in the given root view, and clears those fields
 * again on unbind.
 */
package com.draderix.chess.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.chess.R;

public class PowerPointFragment_ViewBinding implements Unbinder {
  private PowerPointFragment target;

  @UiThread
  public PowerPointFragment_ViewBinding(PowerPointFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all three views.
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_fragment_model, "field 'rvHot'", RecyclerView.class);
    target.ivCloseAd = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog_ad, "field 'ivCloseAd'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerPointFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;
    target.ivCloseAd = null;
    target.mExpressContainer = null;
  }
}
