/*
 * Connects MineFragment to its layout. The constructor finds each required view by id in the
 * source view, assigns six of them to the fragment's fields, and attaches debounced click
 * listeners on ten views that call the fragment's handler methods. Each clickable view is kept in
 * its own field so that unbind() can detach its listener; unbind() then clears the fragment's
 * fields and works only once.
 */
package com.draderix.chess.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;
import com.draderix.chess.widget.ImageViewPlus;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private MineFragment target;

  /**
   * These view fields exist only so that unbind() can remove each listener; they are not read
   * anywhere else.
   */
  private View viewRecommend;

  private View viewUsername;

  private View viewHeadLogo;

  private View viewVip;

  private View viewHistory;

  private View viewCollect;

  private View viewSystem;

  private View viewContact;

  private View viewWeb;

  private View viewUserWeb;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_mine_recommend, "field 'llRecommend' and method 'showQuestion'");
    // castView checks that the found view really is a LinearLayout before it is stored in the
    // fragment.
    target.llRecommend = Utils.castView(view, R.id.ll_mine_recommend, "field 'llRecommend'", LinearLayout.class);
    viewRecommend = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_username, "field 'tvUsername' and method 'enterLoginFromUsername'");
    target.tvUsername = Utils.castView(view, R.id.tv_fragment_mine_username, "field 'tvUsername'", TextView.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLoginFromUsername();
      }
    });
    // This view has no click handler, so it is found and cast in one step and no view field is
    // kept for it.
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_desc, "field 'tvUserDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus_fragment_mine_head_logo, "field 'ivHeadLogo' and method 'enterLogin'");
    target.ivHeadLogo = Utils.castView(view, R.id.iv_plus_fragment_mine_head_logo, "field 'ivHeadLogo'", ImageViewPlus.class);
    viewHeadLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLogin();
      }
    });
    // tvVersion is bound to the fragment only; nothing here sets its text or a listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_private_vip, "field 'llVip' and method 'showVip'");
    target.llVip = Utils.castView(view, R.id.ll_mine_private_vip, "field 'llVip'", LinearLayout.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVip();
      }
    });
    // The history row has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_mine_private_history, "method 'enterHistory'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_private_collect, "method 'enterCollect'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_system, "method 'showSystem'");
    viewSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_contact_qrcode, "method 'showContact'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_private_web, "method 'enterInformation'");
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_user_web, "method 'enterRecommend'");
    viewUserWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRecommend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind() fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields so that the null check above catches any repeat
    // call.
    this.target = null;

    // The fragment's view fields are nulled so it holds no views after its layout is torn down.
    target.llRecommend = null;
    target.tvUsername = null;
    target.tvUserDesc = null;
    target.ivHeadLogo = null;
    target.tvVersion = null;
    target.llVip = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewHeadLogo.setOnClickListener(null);
    viewHeadLogo = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
    viewUserWeb.setOnClickListener(null);
    viewUserWeb = null;
  }
}
