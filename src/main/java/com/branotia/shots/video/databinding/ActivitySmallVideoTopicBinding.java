/*
 * Binds the activity_small_video_topic layout under a CoordinatorLayout root. bind makes eight
 * required lookups, covering a background image, toolbar back button and title, a join icon, a
 * scroll container, the video list, and an expandable description view. The included head layout
 * is wrapped in a LayoutHeadTopicBinding. The first missing view ends binding with an exception
 * that names its resource; otherwise all views are passed, in declaration order, to the private
 * constructor. Both inflate overloads reach bind, so inflating and binding an existing tree follow
 * the same checks.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.ExpandCollapsedTextView;

public final class ActivitySmallVideoTopicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding over the included head layout; use its own fields for the views inside it.
   */
  @NonNull
  public final LayoutHeadTopicBinding constrainTopicHeadGone;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final ImageView ivTopicJoinGo;

  @NonNull
  public final ImageView ivTopicToolbarBack;

  @NonNull
  public final NestedScrollView nsTopicGone;

  @NonNull
  public final RecyclerView recyclerTopicVideoList;

  /**
   * A widget class from the app's own module; the layout must declare this exact class, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandCollapsedTextView tvTopicDescribe;

  @NonNull
  public final TextView tvTopicToolbarTitle;

  private ActivitySmallVideoTopicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHeadTopicBinding constrainTopicHeadGone, @NonNull ImageView ivTopicBg,
      @NonNull ImageView ivTopicJoinGo, @NonNull ImageView ivTopicToolbarBack,
      @NonNull NestedScrollView nsTopicGone, @NonNull RecyclerView recyclerTopicVideoList,
      @NonNull ExpandCollapsedTextView tvTopicDescribe,
      @NonNull TextView tvTopicToolbarTitle) {
    this.rootView = rootView;
    this.constrainTopicHeadGone = constrainTopicHeadGone;
    this.ivTopicBg = ivTopicBg;
    this.ivTopicJoinGo = ivTopicJoinGo;
    this.ivTopicToolbarBack = ivTopicToolbarBack;
    this.nsTopicGone = nsTopicGone;
    this.recyclerTopicVideoList = recyclerTopicVideoList;
    this.tvTopicDescribe = tvTopicDescribe;
    this.tvTopicToolbarTitle = tvTopicToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; the caller must set it as content or add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below is what decides whether the root is added.
    View root = inflater.inflate(R.layout.activity_small_video_topic, parent, false);
    // A true flag needs a non-null parent. Since the view is added before bind, a failed bind
    // leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallVideoTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so breaking out of this block always reports the last ID
    // that was attempted.
    missingId: {
      id = R.id.constrain_topic_head_gone;
      View constrainTopicHeadGone = rootView.findViewById(R.id.constrain_topic_head_gone);
      if (constrainTopicHeadGone == null) {
        break missingId;
      }
      // The include's ID finds the root of the included head layout, and that root becomes the
      // nested binding right away.
      LayoutHeadTopicBinding binding_constrainTopicHeadGone = LayoutHeadTopicBinding.bind(constrainTopicHeadGone);

      id = R.id.iv_topic_bg;
      ImageView ivTopicBg = rootView.findViewById(R.id.iv_topic_bg);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.iv_topic_join_go;
      ImageView ivTopicJoinGo = rootView.findViewById(R.id.iv_topic_join_go);
      if (ivTopicJoinGo == null) {
        break missingId;
      }

      id = R.id.iv_topic_toolbar_back;
      ImageView ivTopicToolbarBack = rootView.findViewById(R.id.iv_topic_toolbar_back);
      if (ivTopicToolbarBack == null) {
        break missingId;
      }

      id = R.id.ns_topic_gone;
      NestedScrollView nsTopicGone = rootView.findViewById(R.id.ns_topic_gone);
      if (nsTopicGone == null) {
        break missingId;
      }

      id = R.id.recycler_topic_video_list;
      // If a view of another class carries this ID, the generic findViewById cast throws
      // ClassCastException instead of reaching the null check.
      RecyclerView recyclerTopicVideoList = rootView.findViewById(R.id.recycler_topic_video_list);
      if (recyclerTopicVideoList == null) {
        break missingId;
      }

      id = R.id.tv_topic_describe;
      // Looked up and null-checked like any other view; its expand and collapse behaviour lives in
      // its own class.
      ExpandCollapsedTextView tvTopicDescribe = rootView.findViewById(R.id.tv_topic_describe);
      if (tvTopicDescribe == null) {
        break missingId;
      }

      id = R.id.tv_topic_toolbar_title;
      TextView tvTopicToolbarTitle = rootView.findViewById(R.id.tv_topic_toolbar_title);
      if (tvTopicToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so the layout's top element must be one; a
      // different root class throws ClassCastException.
      return new ActivitySmallVideoTopicBinding((CoordinatorLayout) rootView,
          binding_constrainTopicHeadGone, ivTopicBg, ivTopicJoinGo, ivTopicToolbarBack, nsTopicGone,
          recyclerTopicVideoList, tvTopicDescribe, tvTopicToolbarTitle);
    }
    // The ID is turned into its package:type/entry name, so the message shows which required view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
