/*
 * Binds the views of the base_fragment_pull_refresh_view layout to typed final fields. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind looks up the
 * loading view, recycler view, inner ConstraintLayout and refresh layout by ID, then builds the
 * binding through the private constructor. If any lookup fails, an exception stops construction,
 * so a returned binding has all four references set. These references are never reassigned.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseFragmentPullRefreshViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  private BaseFragmentPullRefreshViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
      @NonNull ConstraintLayout mRootView, @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentPullRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentPullRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when a parent is given. The parent then
    // only supplies layout params, and inflate returns the layout's root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.base_fragment_pull_refresh_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentPullRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, a tree without the
    // recycler view breaks out with missingId set to "mRecyclerView", and the last two lookups
    // never run.
    missingId: {
      id = R.id.mLoadingView;
      missingId = "mLoadingView";
      LinearLayout mLoadingView = rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      missingId = "mRecyclerView";
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRootView;
      missingId = "mRootView";
      ConstraintLayout mRootView = rootView.findViewById(id);
      if (mRootView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      missingId = "mSmartRefreshLayout";
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. A root of any other
      // type throws ClassCastException here.
      return new BaseFragmentPullRefreshViewBinding((ConstraintLayout) rootView, mLoadingView,
          mRecyclerView, mRootView, mSmartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
