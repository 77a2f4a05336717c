/*
 * Connects ChessPhotoTextNewActivity's rvHot field and back button to views in its layout, and
 * detaches them again on unbind. Construction looks up both views and routes back clicks to
 * clickBack. unbind clears the field and the click listener, and can run only once.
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

public class ChessPhotoTextNewActivity_ViewBinding implements Unbinder {
  private ChessPhotoTextNewActivity target;

  /**
   * Kept so unbind can remove the listener from the back button.
   */
  private View view2131296526;

  @UiThread
  public ChessPhotoTextNewActivity_ViewBinding(ChessPhotoTextNewActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChessPhotoTextNewActivity_ViewBinding(final ChessPhotoTextNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the field in the message.
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_fragment_model, "field 'rvHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131296526 = view;
    // The debouncing listener drops rapid repeat clicks before calling clickBack.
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
    ChessPhotoTextNewActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHot = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
