/*
 * Binds PkFragment to its fragment_pk view. The constructor looks up the start button and the
 * banner container into the fragment's fields, and attaches debounced click listeners that route
 * five buttons to clickGame, clickGameTwo, clickGameThree and clickGameRank. Each clicked view is
 * kept so unbind can detach its listener and drop the references, after which the binding cannot
 * be reused.
 */
package com.draderix.chess.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;

public class PkFragment_ViewBinding implements Unbinder {
  private PkFragment target;

  /**
   * Held only so unbind can remove this button's listener.
   */
  private View btnStartView;
  private View btnStartOneView;
  private View btnStartTwoView;
  private View btnStartThreeView;
  private View btnRankView;

  @UiThread
  public PkFragment_ViewBinding(final PkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_fragment_pk_start, "field 'btnStart' and method 'clickGame'");
    target.btnStart = Utils.castView(view, R.id.btn_fragment_pk_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGame();
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.banner_ad_container, "field 'flContainer'", FrameLayout.class);
    // Routes to the same handler as the main start button, so both save level "0".
    view = Utils.findRequiredView(source, R.id.btn_fragment_pk_start_one, "method 'clickGame'");
    btnStartOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_pk_start_two, "method 'clickGameTwo'");
    btnStartTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGameTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_pk_start_three, "method 'clickGameThree'");
    btnStartThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGameThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_pk_start_paihang, "method 'clickGameRank'");
    btnRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGameRank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkFragment target = this.target;
    // A second unbind fails right away instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any repeat call hits the check above.
    this.target = null;

    target.btnStart = null;
    target.flContainer = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnStartOneView.setOnClickListener(null);
    btnStartOneView = null;
    btnStartTwoView.setOnClickListener(null);
    btnStartTwoView = null;
    btnStartThreeView.setOnClickListener(null);
    btnStartThreeView = null;
    btnRankView.setOnClickListener(null);
    btnRankView = null;
  }
}
