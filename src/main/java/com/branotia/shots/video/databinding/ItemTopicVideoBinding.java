/*
 * Binds the item_topic_video layout. The inflate overloads create its ConstraintLayout root and
 * pass it to bind, which finds the cover ImageView and the featured TextView by id. bind returns
 * an instance holding both plus the root. A missing view stops bind with an exception naming that
 * id, so a returned binding always has all three references set.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemTopicVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemTopicCover;

  @NonNull
  public final TextView tvFeatured;

  private ItemTopicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemTopicCover, @NonNull TextView tvFeatured) {
    this.rootView = rootView;
    this.ivItemTopicCover = ivItemTopicCover;
    this.tvFeatured = tvFeatured;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false keeps the returned view as the new root, which is what bind
    // needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_topic_video, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.iv_item_topic_cover;
      ImageView ivItemTopicCover = rootView.findViewById(id);
      if (ivItemTopicCover == null) {
        break missingId;
      }

      id = R.id.tv_featured;
      TextView tvFeatured = rootView.findViewById(id);
      if (tvFeatured == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemTopicVideoBinding((ConstraintLayout) rootView, ivItemTopicCover, tvFeatured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
