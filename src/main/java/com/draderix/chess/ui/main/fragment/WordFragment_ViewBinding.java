/*
 * The constructor finds each view under the fragment's root and writes it into WordFragment's
 * fields. Two of the six click targets also get a field, and the other four are bound for their
 * click only. Every clickable view is kept here as well. unbind first nulls target, which makes
 * any repeat call throw. It then clears the fragment's fields and detaches each listener.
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
import com.youth.banner.Banner;

/**
 * Binds WordFragment's lists, banner, ad containers and its six click targets. Each lookup is
 * required, so a missing view id makes the constructor throw.
 */
public class WordFragment_ViewBinding implements Unbinder {
  private WordFragment target;

  /**
   * These six View fields hold the clickable views only so unbind can remove their listeners. The
   * four text targets have no fragment field written by this binding.
   */
  private View ivCenterView;

  private View ivCloseAdView;

  private View tvCollegeStudyView;

  private View tvOldStudyView;

  private View tvPhotoTextView;

  private View tvContinueView;

  @UiThread
  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    View view;
    target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_fragment_word, "field 'rvWord'", RecyclerView.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_fragment_first, "field 'rvFirst'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // One lookup serves both the field and the click handler. castView then checks the view is an
    // ImageView and throws if the layout holds another type. The quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_home_chess_bottom_center, "field 'ivCenter' and method 'clickBottomCenter'");
    target.ivCenter = Utils.castView(view, R.id.iv_home_chess_bottom_center, "field 'ivCenter'", ImageView.class);
    ivCenterView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls clickBottomCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomCenter();
      }
    });
    // This container has no click and is only handed to the fragment.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.banner_ad_container, "field 'flContainer'", FrameLayout.class);
    // The close button is both a fragment field and a click target, like ivCenter above.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog_ad, "field 'ivCloseAd' and method 'clickCloseAd'");
    target.ivCloseAd = Utils.castView(view, R.id.iv_close_dialog_ad, "field 'ivCloseAd'", ImageView.class);
    ivCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseAd();
      }
    });
    // From here on, views are bound only for a click. The text names just the method, for the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_college_study, "method 'clickFirstStudy'");
    tvCollegeStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFirstStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old_toady_learn_old, "method 'clickOldStudy'");
    tvOldStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOldStudy();
      }
    });
    // The photo-text and continue targets call clickChessLeft and clickChessRight, whose names
    // differ from the ids they are bound to.
    view = Utils.findRequiredView(source, R.id.tv_home_chess_photo_text_study, "method 'clickChessLeft'");
    tvPhotoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChessLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_chess_continue_study, "method 'clickChessRight'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChessRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFragment target = this.target;
    // Nulling target before anything else is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the fragment keeps no references into the view hierarchy it was
    // bound to.
    target.rvWord = null;
    target.rvFirst = null;
    target.mBanner = null;
    target.mExpressContainer = null;
    target.ivCenter = null;
    target.flContainer = null;
    target.ivCloseAd = null;

    // Removing each listener drops the anonymous listener and, with it, its reference to the
    // fragment.
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    ivCloseAdView.setOnClickListener(null);
    ivCloseAdView = null;
    tvCollegeStudyView.setOnClickListener(null);
    tvCollegeStudyView = null;
    tvOldStudyView.setOnClickListener(null);
    tvOldStudyView = null;
    tvPhotoTextView.setOnClickListener(null);
    tvPhotoTextView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
