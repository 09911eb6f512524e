/*
 * Wires HomeFollowFragment's fields to views found by resource id in the given root view, and
 * clears them again on unbind. The constructor fills eight fields, and unbind nulls the same eight
 * and drops the target, so each binding can be released once.
 */
package com.branotia.shots.video.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotia.shots.video.R;

public class HomeFollowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding already released.
   */
  private HomeFollowFragment target;

  public HomeFollowFragment_ViewBinding(HomeFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.small_video_vertical_list, "field 'videoRecycler'", RecyclerView.class);
    target.videoGuide = Utils.findRequiredViewAsType(source, R.id.video_guide, "field 'videoGuide'", FrameLayout.class);
    target.handGuide = Utils.findRequiredViewAsType(source, R.id.hand_guide, "field 'handGuide'", ImageView.class);
    target.noNetWork = Utils.findRequiredView(source, R.id.no_network, "field 'noNetWork'");
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noLogin = Utils.findRequiredView(source, R.id.no_login, "field 'noLogin'");
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'refreshBtn'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_state_login_now, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFollowFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycler = null;
    target.videoGuide = null;
    target.handGuide = null;
    target.noNetWork = null;
    target.noData = null;
    target.noLogin = null;
    target.refreshBtn = null;
    target.tvLogin = null;
  }
}
