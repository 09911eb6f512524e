/*
 * Binds the user video list fragment layout, a FrameLayout root holding a RecyclerView and an
 * XRefreshView from the refreshview library. The inflate overloads create the view tree and call
 * bind. bind resolves the list first and then the refresh view, and throws naming the first one it
 * does not find. The holder keeps only these references.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.R;

public final class FragmentMineUserVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mineUserVideoRecycler;

  @NonNull
  public final XRefreshView mineUserVideoXr;

  private FragmentMineUserVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mineUserVideoRecycler, @NonNull XRefreshView mineUserVideoXr) {
    this.rootView = rootView;
    this.mineUserVideoRecycler = mineUserVideoRecycler;
    this.mineUserVideoXr = mineUserVideoXr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root, not the parent, comes back for bind,
    // while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mine_user_video, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineUserVideoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId names the lookup in progress, so on a break the exception reports exactly that
    // view.
    missingId: {
      missingId = "mineUserVideoRecycler";
      RecyclerView mineUserVideoRecycler =
          (RecyclerView) rootView.findViewById(R.id.mine_user_video_recycler);
      if (mineUserVideoRecycler == null) {
        break missingId;
      }

      missingId = "mineUserVideoXr";
      // The cast requires the view with this ID to be an XRefreshView, or ClassCastException is
      // thrown.
      XRefreshView mineUserVideoXr = (XRefreshView) rootView.findViewById(R.id.mine_user_video_xr);
      if (mineUserVideoXr == null) {
        break missingId;
      }

      // Reached only when both views were found; the FrameLayout cast of rootView can still throw.
      return new FragmentMineUserVideoBinding((FrameLayout) rootView, mineUserVideoRecycler,
          mineUserVideoXr);
    }
    // If both views are missing, only "mineUserVideoRecycler" is reported, since the list is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
