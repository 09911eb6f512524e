/*
 * Inflates or wraps the ijk_layout_tiktok_controller layout. It holds a RelativeLayout root, a
 * VisibleNoticeImageView iv_play, an ImageView iv_thumb, and a RelativeLayout found by the ID
 * rootview. Inflation goes through bind, which finds the three views in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.widget.VisibleNoticeImageView;

/**
 * Binding class for resource layout file {@code res/layout/ijk_layout_tiktok_controller.xml}.
 */
@SuppressWarnings("unchecked")
public final class IjkLayoutTiktokControllerBinding implements ViewBinding {
  /**
   * The root behind getRoot. It is distinct from the public rootview field, which is found by ID
   * rather than passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * {@link VisibleNoticeImageView} field resolved using view ID
   * {@code iv_play}
   */
  @NonNull
  public final VisibleNoticeImageView ivPlay;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_thumb}
   */
  @NonNull
  public final ImageView ivThumb;

  /**
   * {@link RelativeLayout} field resolved using view ID
   * {@code rootview}
   */
  @NonNull
  public final RelativeLayout rootview;

  private IjkLayoutTiktokControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull VisibleNoticeImageView ivPlay, @NonNull ImageView ivThumb,
      @NonNull RelativeLayout rootview) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams. Attaching happens only through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ijk_layout_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkLayoutTiktokControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play;
      // findViewById returns null when no view has this ID. A view that has the ID but is of
      // another class fails with ClassCastException instead.
      VisibleNoticeImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so if the root carries the ID rootview, this
      // field is the same object as rootView.
      id = R.id.rootview;
      RelativeLayout rootview = rootView.findViewById(id);
      if (rootview == null) {
        break missingId;
      }

      return new IjkLayoutTiktokControllerBinding((RelativeLayout) rootView, ivPlay, ivThumb,
          rootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
