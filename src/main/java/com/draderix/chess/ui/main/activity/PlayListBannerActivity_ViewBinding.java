/*
 * Looks up each view by id in the source view, assigns it to the activity's fields and wires the
 * back button to back(). unbind reverses all of this and may run only once per binding.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.chess.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds PlayListBannerActivity's player, both lists, its five texts and the back button. Any
 * required id missing from the layout makes the constructor throw.
 */
public class PlayListBannerActivity_ViewBinding implements Unbinder {
  private PlayListBannerActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public PlayListBannerActivity_ViewBinding(PlayListBannerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListBannerActivity_ViewBinding(final PlayListBannerActivity target, View source) {
    this.target = target;

    View view;
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_player, "field 'rvList'", RecyclerView.class);
    target.rvRectangle = Utils.findRequiredViewAsType(source, R.id.rv_activity_player_rectangle, "field 'rvRectangle'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvTitleName'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_user, "field 'tvUser'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_play_list_total_collect, "field 'tvCollect'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_banner_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_banner_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so back() is not run
    // twice by a double tap.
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
    PlayListBannerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.mNiceVideoPlayer = null;
    target.rvList = null;
    target.rvRectangle = null;
    target.tvTitleName = null;
    target.tvUser = null;
    target.tvCollect = null;
    target.tvTitle = null;
    target.tvDesc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
