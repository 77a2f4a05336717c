/*
 * Connects a PlayListActivity to its layout views by id and assigns them to the activity's fields.
 * It also routes debounced clicks on the close-ad image to clickCloseAd and on the back button to
 * back. unbind clears every field it set and detaches both listeners, and the held target
 * reference is what lets it detect a repeated call.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class PlayListActivity_ViewBinding implements Unbinder {
  private PlayListActivity target;

  /**
   * Same view as target.ivCloseAd, kept here because unbind nulls the activity field before it
   * removes this listener.
   */
  private View ivCloseAdView;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View ivBackView;

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListActivity_ViewBinding(final PlayListActivity target, View source) {
    this.target = target;

    View view;
    target.rvRectangle = Utils.findRequiredViewAsType(source, R.id.rv_activity_player_rectangle, "field 'rvRectangle'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_player, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitle'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_user, "field 'tvUser'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_collect, "field 'tvCollect'", TextView.class);
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_activity, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.banner_ad_container, "field 'flContainer'", FrameLayout.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog_ad, "field 'ivCloseAd' and method 'clickCloseAd'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivCloseAd = Utils.castView(view, R.id.iv_close_dialog_ad, "field 'ivCloseAd'", ImageView.class);
    ivCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseAd();
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListActivity target = this.target;
    // A second unbind finds target already nulled and throws here, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRectangle = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvCollect = null;
    target.mNiceVideoPlayer = null;
    target.mSwipeRefreshLayout = null;
    target.flContainer = null;
    target.ivCloseAd = null;
    target.mExpressContainer = null;

    ivCloseAdView.setOnClickListener(null);
    ivCloseAdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
