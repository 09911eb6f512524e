/*
 * Gives typed, non-null references to the views of one inflated layout whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * checks each required ID in order and binds the included toolbar sub-layout through its own
 * binding class. It then returns an instance or throws, naming the first view not found.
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

/**
 * Created only by bind through the private constructor, so each public field is assigned once and
 * is never null.
 */
public final class ActivityFamilyMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout layoutMission;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Not found by ID: bind sets it by casting the root passed in, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  /**
   * A binding for the included sub-layout, not a view; that sub-layout's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvLastWeekTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalTip;

  @NonNull
  public final TextView tvTotalWeek;

  private ActivityFamilyMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivTopBg, @NonNull LinearLayout layoutMission,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout mLoadingView,
      @NonNull RecyclerView mRecyclerView, @NonNull ConstraintLayout mRootView,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvDes, @NonNull TextView tvLastWeek,
      @NonNull TextView tvLastWeekTip, @NonNull TextView tvName, @NonNull TextView tvTotalTip,
      @NonNull TextView tvTotalWeek) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTopBg = ivTopBg;
    this.layoutMission = layoutMission;
    this.layoutTop = layoutTop;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.toolbar = toolbar;
    this.tvDes = tvDes;
    this.tvLastWeek = tvLastWeek;
    this.tvLastWeekTip = tvLastWeekTip;
    this.tvName = tvName;
    this.tvTotalTip = tvTotalTip;
    this.tvTotalWeek = tvTotalWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens afterwards because inflating with
    // attach set to true would return the parent instead of this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_family_mission, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Every lookup first writes its ID to id, so after a break id holds the ID that failed. The
    // checks stop at the first miss; with both tvDes and tvName absent, only tvDes is reported.
    missingId: {
      id = R.id.ivAvatar;
      // The assignment casts the found view, so a view with this ID but another class throws
      // ClassCastException rather than being reported missing.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layoutMission;
      LinearLayout layoutMission = rootView.findViewById(id);
      if (layoutMission == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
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

      // Takes no lookup or null check. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after the six preceding lookups but before the rest.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the include are resolved by the nested bind, only once the include root is
      // confirmed present.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLastWeek;
      TextView tvLastWeek = rootView.findViewById(id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tvLastWeekTip;
      TextView tvLastWeekTip = rootView.findViewById(id);
      if (tvLastWeekTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalTip;
      TextView tvTotalTip = rootView.findViewById(id);
      if (tvTotalTip == null) {
        break missingId;
      }

      id = R.id.tvTotalWeek;
      TextView tvTotalWeek = rootView.findViewById(id);
      if (tvTotalWeek == null) {
        break missingId;
      }

      return new ActivityFamilyMissionBinding((ConstraintLayout) rootView, ivAvatar, ivTopBg,
          layoutMission, layoutTop, mLoadingView, mRecyclerView, mRootView, binding_toolbar, tvDes,
          tvLastWeek, tvLastWeekTip, tvName, tvTotalTip, tvTotalWeek);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
