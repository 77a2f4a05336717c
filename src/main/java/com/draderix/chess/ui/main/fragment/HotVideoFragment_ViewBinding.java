/*
 * Binds HotVideoFragment's three view fields from the inflated layout and sends taps on the close
 * icon to clickCloseAd through a debouncing listener. unbind clears those fields and that
 * listener, and it may run only once per binding.
 */
package com.draderix.chess.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;

public class HotVideoFragment_ViewBinding implements Unbinder {
  private HotVideoFragment target;

  private View view7f090112;

  @UiThread
  public HotVideoFragment_ViewBinding(final HotVideoFragment target, View source) {
    this.target = target;

    View view;
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_fragment_model, "field 'rvHot'", RecyclerView.class);
    // The close icon is both a field and a click target, so it is first found as a plain view and
    // then cast, and the view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog_ad, "field 'ivCloseAd' and method 'clickCloseAd'");
    target.ivCloseAd = Utils.castView(view, R.id.iv_close_dialog_ad, "field 'ivCloseAd'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseAd();
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVideoFragment target = this.target;
    // target is set to null on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;
    target.ivCloseAd = null;
    target.mExpressContainer = null;

    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
