/*
 * Gives typed access to the views of R.layout.activity_top_fans. bind finds a Guideline, an
 * ImageView, a TabLayout, a BaseToolbarView, a TextView and a ViewPager, then passes them with the
 * root to the private constructor. The layout ids are snake_case, such as tab_layout, while the
 * fields are camelCase, such as tabLayout; bind fixes this mapping. The toolbar is cast straight
 * to BaseToolbarView instead of being wrapped in a nested binding.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.google.android.material.tabs.TabLayout;
import com.quarenia.common.base.BaseToolbarView;

public final class ActivityTopFansBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the view itself, not a nested binding, so callers use it directly.
   */
  @NonNull
  public final BaseToolbarView toolbar;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTopFansBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivImg, @NonNull TabLayout tabLayout, @NonNull BaseToolbarView toolbar,
      @NonNull TextView tvNotData, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivImg = ivImg;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNotData = tvNotData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopFansBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block with id still set. For example,
    // a layout without view_pager fails after five successful lookups, and R.id.view_pager is the
    // id reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast requires the view with id toolbar to be a BaseToolbarView; a different type
      // throws ClassCastException rather than the missing-view error.
      BaseToolbarView toolbar = (BaseToolbarView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = (TextView) rootView.findViewById(id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTopFansBinding((ConstraintLayout) rootView, guideline, ivImg, tabLayout,
          toolbar, tvNotData, viewPager);
    }
    // id here is always the id of the failed lookup, turned into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
