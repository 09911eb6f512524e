/*
 * Binds the base_pull_refresh_view layout: a ConstraintLayout root with a loading LinearLayout, a
 * RecyclerView, a SwipeRefreshLayout and an included toolbar. Both inflate overloads end in bind.
 * bind checks each looked-up view for null in order and reports the first missing ID through a
 * NullPointerException. The root is exposed twice, through getRoot and through the public
 * mRootView field, and both refer to the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class BasePullRefreshViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Not found by ID. bind assigns the root itself here, so this field is the same object getRoot
   * returns and is always present.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final IncludeHeadBinding toolbar;

  private BasePullRefreshViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
      @NonNull ConstraintLayout mRootView, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull IncludeHeadBinding toolbar) {
    this.rootView = rootView;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePullRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePullRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent fixed to false so the result is the layout root rather than
    // parent. A true flag later requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.base_pull_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePullRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three of the four lookups, mLoadingView, mRecyclerView and toolbar, use ID constants from
      // another package's R class; only mSwipeRefreshLayout uses this app's R.
      id = com.faceunity.R.id.mLoadingView;
      LinearLayout mLoadingView = rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the argument itself. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to exist, and the field stores the resulting
      // binding instead of the raw view.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      return new BasePullRefreshViewBinding((ConstraintLayout) rootView, mLoadingView, mRecyclerView,
          mRootView, mSwipeRefreshLayout, binding_toolbar);
    }
    // Because id is updated before every lookup, a missing mSwipeRefreshLayout, for example,
    // produces a message with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
