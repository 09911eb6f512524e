/*
 * Inflates or wraps the fragment_video_slide layout, whose root is a LinearLayout, and exposes its
 * ViewPager and TabLayout. Both inflate paths end in bind. bind checks q_view_pager first and
 * tab_layout_slide_video second, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding class for resource layout file {@code res/layout/fragment_video_slide.xml}.
 */
@SuppressWarnings("unchecked")
public final class FragmentVideoSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link ViewPager} field resolved using view ID
   * {@code q_view_pager}
   */
  @NonNull
  public final ViewPager qViewPager;

  /**
   * {@link TabLayout} field resolved using view ID
   * {@code tab_layout_slide_video}
   */
  @NonNull
  public final TabLayout tabLayoutSlideVideo;

  private FragmentVideoSlideBinding(@NonNull LinearLayout rootView, @NonNull ViewPager qViewPager,
      @NonNull TabLayout tabLayoutSlideVideo) {
    this.rootView = rootView;
    this.qViewPager = qViewPager;
    this.tabLayoutSlideVideo = tabLayoutSlideVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams taken from that
    // parent. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_video_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSlideBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID just looked up. If the pager is missing, the tab lookup is
    // skipped and the message names q_view_pager.
    missingId: {
      id = R.id.q_view_pager;
      ViewPager qViewPager = rootView.findViewById(id);
      if (qViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout_slide_video;
      TabLayout tabLayoutSlideVideo = rootView.findViewById(id);
      if (tabLayoutSlideVideo == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind receives a root of another
      // type.
      return new FragmentVideoSlideBinding((LinearLayout) rootView, qViewPager, tabLayoutSlideVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
