/*
 * Wires HomeRecommendFragment's fields to five views found by resource id in the root view, the
 * same ids the follow tab uses minus its empty-data and login states. Unbind nulls those five
 * fields and drops the target, so it works once per binding.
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

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class.
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.small_video_vertical_list, "field 'videoRecycler'", RecyclerView.class);
    target.videoGuide = Utils.findRequiredViewAsType(source, R.id.video_guide, "field 'videoGuide'", FrameLayout.class);
    target.handGuide = Utils.findRequiredViewAsType(source, R.id.hand_guide, "field 'handGuide'", ImageView.class);
    target.noNetWork = Utils.findRequiredView(source, R.id.no_network, "field 'noNetWork'");
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'refreshBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycler = null;
    target.videoGuide = null;
    target.handGuide = null;
    target.noNetWork = null;
    target.refreshBtn = null;
  }
}
