/*
 * Binds the views of the activity_mission layout to typed fields, so callers need no findViewById
 * calls of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id and throws on the first one that is absent. It can also
 * be called directly on a tree inflated elsewhere. The toolbar child is wrapped in its own
 * IncludeHeadBinding, and mRootView is the same root view held under a second name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are built only through bind, so every public field holds a non-null view found under
 * the root.
 */
public final class ActivityMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * This is the same object that getRoot returns, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvTips;

  private ActivityMissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
      @NonNull ConstraintLayout mRootView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually lets parent supply layout params while keeping
    // attachment optional; if attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.mLoadingView;
      LinearLayout mLoadingView = (LinearLayout) rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so a layout whose top element is not a ConstraintLayout throws
      // ClassCastException; any lookup that finds a view of the wrong class fails the same way,
      // not with the NullPointerException below.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before tvTips is checked, so any exception it raises surfaces
      // ahead of a missing tvTips.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityMissionBinding((ConstraintLayout) rootView, ivBanner, mLoadingView,
          mRecyclerView, mRootView, mSmartRefreshLayout, binding_toolbar, tvTips);
    }
    // This line is reached only through a break; getResourceName turns the int id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
