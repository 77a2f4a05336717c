/*
 * Connects ContinueChessActivity's rvChess field and back button to views in its layout, and
 * detaches them again on unbind. Construction finds both views and sends back clicks to clickBack.
 * unbind nulls the field, removes the listener and throws if it is called a second time.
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

public class ContinueChessActivity_ViewBinding implements Unbinder {
  private ContinueChessActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296526;

  @UiThread
  public ContinueChessActivity_ViewBinding(ContinueChessActivity target) {
    // Without an explicit root view, the activity's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueChessActivity_ViewBinding(final ContinueChessActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming rvChess if the id is missing from the layout.
    target.rvChess = Utils.findRequiredViewAsType(source, R.id.rv_activity_continue_chess, "field 'rvChess'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131296526 = view;
    // Debounced so rapid repeat taps do not call clickBack more than once.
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
    ContinueChessActivity target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChess = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
