/*
 * Binds the activity_my_income layout to typed fields. Its ConstraintLayout root holds an app bar,
 * a top block, a refresh container, a SlidingTabLayout, a ViewPager and two text views. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up all eight
 * children by id in a fixed order and stops at the first missing one, so the private constructor
 * only ever receives a full set of found views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds only references; the views stay owned by the inflated tree, and the binding keeps no other
 * state.
 */
public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvIncomeCount;

  @NonNull
  public final TextView tvIncomeTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments come in the same order in which bind looks them up, and each has already been
   * checked for null.
   */
  private ActivityMyIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivBg, @NonNull ConstraintLayout layoutTop,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvIncomeCount, @NonNull TextView tvIncomeTips, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBg = ivBg;
    this.layoutTop = layoutTop;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvIncomeCount = tvIncomeCount;
    this.tvIncomeTips = tvIncomeTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params;
    // attaching happens below when requested, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Each failed lookup jumps straight to the error path with id still naming the view that was
    // not found; for example, if tvIncomeCount is missing, id equals R.id.tvIncomeCount when the
    // block exits.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvIncomeCount;
      TextView tvIncomeCount = (TextView) rootView.findViewById(id);
      if (tvIncomeCount == null) {
        break missingId;
      }

      id = R.id.tvIncomeTips;
      TextView tvIncomeTips = (TextView) rootView.findViewById(id);
      if (tvIncomeTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityMyIncomeBinding((ConstraintLayout) rootView, appBar, ivBg, layoutTop,
          mSmartRefreshLayout, tabLayout, tvIncomeCount, tvIncomeTips, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
