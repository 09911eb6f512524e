/*
 * Binds the item_hashtag_content_cover layout, whose FrameLayout root holds a single required
 * image view. inflate builds the tree from the layout and passes its root to bind. bind finds that
 * image by ID and throws a NullPointerException naming the ID if it is absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemHashtagContentCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHashTagMergeContentCover;

  private ItemHashtagContentCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHashTagMergeContentCover) {
    this.rootView = rootView;
    this.ivHashTagMergeContentCover = ivHashTagMergeContentCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root here is a FrameLayout, so getRoot returns that narrower type in place of plain
    // View.
    return rootView;
  }

  @NonNull
  public static ItemHashtagContentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagContentCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so bind receives this layout's own root. When parent is non-null, it
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_hashtag_content_cover, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagContentCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is missing, the exception message names this ID.
      id = R.id.iv_hash_tag_merge_content_cover;
      ImageView ivHashTagMergeContentCover = rootView.findViewById(id);
      if (ivHashTagMergeContentCover == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with a ClassCastException here, after the image
      // lookup succeeds.
      return new ItemHashtagContentCoverBinding((FrameLayout) rootView, ivHashTagMergeContentCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
