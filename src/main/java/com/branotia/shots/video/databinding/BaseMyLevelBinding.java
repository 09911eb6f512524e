/*
 * Binds the base_my_level layout: a ConstraintLayout root containing a RecyclerView, a
 * SwipeRefreshLayout and an included toolbar. Both inflate overloads load the layout and delegate
 * to bind. bind looks the three views up in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class BaseMyLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Holds the binding built from the toolbar view by IncludeHeadBinding.bind, not the toolbar View
   * itself.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  private BaseMyLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull IncludeHeadBinding toolbar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is this layout's own root.
    // Attaching is done afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.base_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMyLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mRecyclerView and toolbar use ID constants from another package's R class, while
      // mSwipeRefreshLayout uses this app's R. Only the integer values matter to findViewById.
      id = com.faceunity.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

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
      // Reached only after the toolbar view has been found, so IncludeHeadBinding.bind is never
      // given null.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      return new BaseMyLevelBinding((ConstraintLayout) rootView, mRecyclerView, mSwipeRefreshLayout,
          binding_toolbar);
    }
    // id still holds the lookup that broke out of the block, so the message names that entry; for
    // example, a missing toolbar yields the toolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
