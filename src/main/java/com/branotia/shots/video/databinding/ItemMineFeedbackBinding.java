/*
 * Wraps the item_mine_feedback layout, a FrameLayout root with a delete image and a picture image.
 * inflate creates the views and hands the root to bind. bind finds both images by id and stores
 * them in final fields. If either image is absent, bind throws a NullPointerException naming its
 * id.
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

public final class ItemMineFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFeedbackItemDelete;

  @NonNull
  public final ImageView ivImg;

  private ItemMineFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFeedbackItemDelete, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivFeedbackItemDelete = ivFeedbackItemDelete;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attach is false; attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The delete image is looked up before the picture, so a layout lacking both reports
    // iv_feedback_item_delete.
    missingId: {
      id = R.id.iv_feedback_item_delete;
      ImageView ivFeedbackItemDelete = rootView.findViewById(id);
      if (ivFeedbackItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemMineFeedbackBinding((FrameLayout) rootView, ivFeedbackItemDelete, ivImg);
    }
    // id is the id of the lookup that returned null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
