/*
 * Inflates or wraps the ijk_layout_dynamic_tiktok_controller layout and exposes its FrameLayout
 * root, a ProgressBar pb and an ImageView play. Inflation always ends in bind, which looks up pb
 * then play and throws a NullPointerException naming the first one missing. The root appears twice
 * in the holder: once as the private field behind getRoot and once as the public flRootController.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/ijk_layout_dynamic_tiktok_controller.xml}.
 */
@SuppressWarnings("unchecked")
public final class IjkLayoutDynamicTiktokControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@link FrameLayout} field resolved using view ID
   * {@code flRootController}
   */
  @NonNull
  public final FrameLayout flRootController;

  /**
   * {@link ProgressBar} field resolved using view ID
   * {@code pb}
   */
  @NonNull
  public final ProgressBar pb;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code play}
   */
  @NonNull
  public final ImageView play;

  private IjkLayoutDynamicTiktokControllerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRootController, @NonNull ProgressBar pb, @NonNull ImageView play) {
    this.rootView = rootView;
    this.flRootController = flRootController;
    this.pb = pb;
    this.play = play;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkLayoutDynamicTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkLayoutDynamicTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from parent. Attaching is a separate addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ijk_layout_dynamic_tiktok_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkLayoutDynamicTiktokControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flRootController is the root view itself, not a lookup, so it can never be missing and
      // leaves id unset. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout flRootController = (FrameLayout) rootView;

      // The first break can only follow this assignment, so id is always set by the time the
      // message is built.
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // The first two arguments are the same object, so getRoot and flRootController refer to one
      // view.
      return new IjkLayoutDynamicTiktokControllerBinding((FrameLayout) rootView, flRootController,
          pb, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
