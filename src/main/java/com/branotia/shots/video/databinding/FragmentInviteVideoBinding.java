/*
 * Binds the invite video layout: a ConstraintLayout root with an image view, a LinearLayout, a
 * RecyclerView, a refresh layout and a tip text. Its ids mix com.faceunity.R (iv_change,
 * mRecyclerView, mSmartRefreshLayout) with this module's R (ll_change, tv_tip). Both inflate
 * overloads feed bind, which finds the five children in order and throws NullPointerException
 * naming the first one missing, so a built binding never holds null views.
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

public final class FragmentInviteVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, and only after every view was found non-null.
   */
  private FragmentInviteVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChange,
      @NonNull LinearLayout llChange, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.llChange = llChange;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflated root come back instead of the parent; the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_invite_video, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This lookup runs first, so a layout missing iv_change reports that id even if other views
      // are missing too.
      id = com.faceunity.R.id.iv_change;
      ImageView ivChange = rootView.findViewById(com.faceunity.R.id.iv_change);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = rootView.findViewById(R.id.ll_change);
      if (llChange == null) {
        break missingId;
      }

      id = com.faceunity.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(com.faceunity.R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(com.faceunity.R.id.mSmartRefreshLayout);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // The root is only cast, never looked up; a root that is not a ConstraintLayout fails with
      // ClassCastException after all five lookups succeed.
      return new FragmentInviteVideoBinding((ConstraintLayout) rootView, ivChange, llChange,
          mRecyclerView, mSmartRefreshLayout, tvTip);
    }
    // For example, if only tv_tip is absent, four lookups pass, id is left at R.id.tv_tip, and
    // getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
