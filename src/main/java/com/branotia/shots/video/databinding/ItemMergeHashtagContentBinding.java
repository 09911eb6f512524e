/*
 * Wraps the item_merge_hashtag_content layout, a RelativeLayout root holding an ImageView and a
 * RecyclerView. Both inflate overloads build the views and pass the root to bind. bind looks up
 * the two children by id and keeps them in final fields. If either child is absent, it throws a
 * NullPointerException that names the missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemMergeHashtagContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMergeHashtagVideoEmpty;

  @NonNull
  public final RecyclerView recyclerMergeHashtagVideoCover;

  private ItemMergeHashtagContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMergeHashtagVideoEmpty,
      @NonNull RecyclerView recyclerMergeHashtagVideoCover) {
    this.rootView = rootView;
    this.ivMergeHashtagVideoEmpty = ivMergeHashtagVideoEmpty;
    this.recyclerMergeHashtagVideoCover = recyclerMergeHashtagVideoCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeHashtagContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeHashtagContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because attach is false; the optional addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_merge_hashtag_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeHashtagContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The image is looked up first, so a layout missing both children reports
    // iv_merge_hashtag_video_empty.
    missingId: {
      id = R.id.iv_merge_hashtag_video_empty;
      ImageView ivMergeHashtagVideoEmpty = rootView.findViewById(id);
      if (ivMergeHashtagVideoEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_merge_hashtag_video_cover;
      RecyclerView recyclerMergeHashtagVideoCover = rootView.findViewById(id);
      if (recyclerMergeHashtagVideoCover == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new ItemMergeHashtagContentBinding((RelativeLayout) rootView, ivMergeHashtagVideoEmpty,
          recyclerMergeHashtagVideoCover);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
