/*
 * Gives typed, non-null references to the views of one inflated layout, so callers skip their own
 * lookups. The inflate overloads build the view tree and hand its root to bind. bind finds each
 * required view by ID and binds the two included sub-layouts through their own binding classes. It
 * then either returns an instance or throws, naming the first view it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind creates instances, since the constructor is private, so each public field is set once
 * and is never null.
 */
public final class ActivityFamilyContributionBinding implements ViewBinding {
  /**
   * Same object as mRootView; getRoot exposes it with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Holds the binding of the included sub-layout, not a view; the include's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeLayoutContributionMeBinding layoutMeContribution;

  @NonNull
  public final ConstraintLayout layoutTab;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvThisGeneral;

  @NonNull
  public final TextView tvThisWeek;

  private ActivityFamilyContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivTopBg,
      @NonNull IncludeLayoutContributionMeBinding layoutMeContribution,
      @NonNull ConstraintLayout layoutTab, @NonNull LinearLayout mLoadingView,
      @NonNull RecyclerView mRecyclerView, @NonNull ConstraintLayout mRootView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull IncludeHeadBinding toolbar,
      @NonNull TextView tvLastWeek, @NonNull TextView tvThisGeneral, @NonNull TextView tvThisWeek) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivTopBg = ivTopBg;
    this.layoutMeContribution = layoutMeContribution;
    this.layoutTab = layoutTab;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.toolbar = toolbar;
    this.tvLastWeek = tvLastWeek;
    this.tvThisGeneral = tvThisGeneral;
    this.tvThisWeek = tvThisWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards because inflating
    // with attach set to true would return the parent, while bind needs this layout's own root.
    View root = inflater.inflate(R.layout.activity_family_contribution, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyContributionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. The checks
    // stop at the first miss, so if ivTopBg and toolbar are both absent, only ivTopBg is reported.
    missingId: {
      id = R.id.appBarLayout;
      // The assignment casts the found view, so a view with this ID but another class throws
      // ClassCastException rather than being reported missing.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layoutMeContribution;
      View layoutMeContribution = rootView.findViewById(id);
      if (layoutMeContribution == null) {
        break missingId;
      }
      IncludeLayoutContributionMeBinding binding_layoutMeContribution = IncludeLayoutContributionMeBinding.bind(layoutMeContribution);

      id = R.id.layoutTab;
      ConstraintLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.mLoadingView;
      LinearLayout mLoadingView = rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Needs no lookup or null check; if the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvLastWeek;
      TextView tvLastWeek = rootView.findViewById(id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tvThisGeneral;
      TextView tvThisGeneral = rootView.findViewById(id);
      if (tvThisGeneral == null) {
        break missingId;
      }

      id = R.id.tvThisWeek;
      TextView tvThisWeek = rootView.findViewById(id);
      if (tvThisWeek == null) {
        break missingId;
      }

      return new ActivityFamilyContributionBinding((ConstraintLayout) rootView, appBarLayout,
          ivTopBg, binding_layoutMeContribution, layoutTab, mLoadingView, mRecyclerView, mRootView,
          mSmartRefreshLayout, binding_toolbar, tvLastWeek, tvThisGeneral, tvThisWeek);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
