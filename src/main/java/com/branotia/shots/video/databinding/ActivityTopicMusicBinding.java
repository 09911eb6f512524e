/*
 * Gives typed access to the views of R.layout.activity_topic_music, whose root is a RelativeLayout
 * rather than a ConstraintLayout. bind resolves eleven children in order, casting each to the type
 * of its field, and builds the binding only when all are present. inflate builds the tree and
 * delegates to bind, and getRoot returns the root with its RelativeLayout type kept. A missing
 * child ends binding with a NullPointerException that names its resource.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityTopicMusicBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast to RelativeLayout; it is only reachable through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constrainTopicHeadGone;

  @NonNull
  public final ImageView ivTopicBack;

  @NonNull
  public final ImageView ivTopicJoin;

  /**
   * Typed as ProgressBar, so the view with id iv_topic_play_loading must be a ProgressBar for the
   * cast in bind to pass.
   */
  @NonNull
  public final ProgressBar ivTopicPlayLoading;

  @NonNull
  public final ImageView ivTopicPlayStatus;

  @NonNull
  public final ImageView ivTopicThumbnail;

  @NonNull
  public final RecyclerView recyclerTopicMusicList;

  @NonNull
  public final RelativeLayout relativeTopicToolbarGone;

  @NonNull
  public final TextView tvTopicJoinCount;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Stores the references as given. Several ImageView and TextView parameters share a type, so the
   * argument order at the end of bind decides which view each field holds.
   */
  private ActivityTopicMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrainTopicHeadGone, @NonNull ImageView ivTopicBack,
      @NonNull ImageView ivTopicJoin, @NonNull ProgressBar ivTopicPlayLoading,
      @NonNull ImageView ivTopicPlayStatus, @NonNull ImageView ivTopicThumbnail,
      @NonNull RecyclerView recyclerTopicMusicList, @NonNull RelativeLayout relativeTopicToolbarGone,
      @NonNull TextView tvTopicJoinCount, @NonNull TextView tvTopicName,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.constrainTopicHeadGone = constrainTopicHeadGone;
    this.ivTopicBack = ivTopicBack;
    this.ivTopicJoin = ivTopicJoin;
    this.ivTopicPlayLoading = ivTopicPlayLoading;
    this.ivTopicPlayStatus = ivTopicPlayStatus;
    this.ivTopicThumbnail = ivTopicThumbnail;
    this.recyclerTopicMusicList = recyclerTopicMusicList;
    this.relativeTopicToolbarGone = relativeTopicToolbarGone;
    this.tvTopicJoinCount = tvTopicJoinCount;
    this.tvTopicName = tvTopicName;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag gives the root layout params from parent without attaching
    // it; addView below attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicMusicBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here and skips the constructor. For example, if the first six
    // views resolve but recycler_topic_music_list does not, id stays
    // R.id.recycler_topic_music_list and that name goes into the exception.
    missingId: {
      id = R.id.constrain_topic_head_gone;
      ConstraintLayout constrainTopicHeadGone = (ConstraintLayout) rootView.findViewById(id);
      if (constrainTopicHeadGone == null) {
        break missingId;
      }

      id = R.id.iv_topic_back;
      ImageView ivTopicBack = (ImageView) rootView.findViewById(id);
      if (ivTopicBack == null) {
        break missingId;
      }

      id = R.id.iv_topic_join;
      ImageView ivTopicJoin = (ImageView) rootView.findViewById(id);
      if (ivTopicJoin == null) {
        break missingId;
      }

      id = R.id.iv_topic_play_loading;
      // Cast to ProgressBar to match the field, even though the id uses the same prefix as the
      // ImageView ids.
      ProgressBar ivTopicPlayLoading = (ProgressBar) rootView.findViewById(id);
      if (ivTopicPlayLoading == null) {
        break missingId;
      }

      id = R.id.iv_topic_play_status;
      ImageView ivTopicPlayStatus = (ImageView) rootView.findViewById(id);
      if (ivTopicPlayStatus == null) {
        break missingId;
      }

      id = R.id.iv_topic_thumbnail;
      ImageView ivTopicThumbnail = (ImageView) rootView.findViewById(id);
      if (ivTopicThumbnail == null) {
        break missingId;
      }

      id = R.id.recycler_topic_music_list;
      RecyclerView recyclerTopicMusicList = (RecyclerView) rootView.findViewById(id);
      if (recyclerTopicMusicList == null) {
        break missingId;
      }

      id = R.id.relative_topic_toolbar_gone;
      RelativeLayout relativeTopicToolbarGone = (RelativeLayout) rootView.findViewById(id);
      if (relativeTopicToolbarGone == null) {
        break missingId;
      }

      id = R.id.tv_topic_join_count;
      TextView tvTopicJoinCount = (TextView) rootView.findViewById(id);
      if (tvTopicJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = (TextView) rootView.findViewById(id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = (TextView) rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven children are found; a root of
      // another type throws ClassCastException here.
      return new ActivityTopicMusicBinding((RelativeLayout) rootView, constrainTopicHeadGone,
          ivTopicBack, ivTopicJoin, ivTopicPlayLoading, ivTopicPlayStatus, ivTopicThumbnail,
          recyclerTopicMusicList, relativeTopicToolbarGone, tvTopicJoinCount, tvTopicName,
          tvTopicTitle);
    }
    // Reached only by a break, so id is the first id whose lookup gave null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
