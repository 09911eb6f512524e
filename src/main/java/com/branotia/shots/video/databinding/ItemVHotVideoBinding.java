/*
 * Binds the item_v_hot_video layout and its FrameLayout root to six views looked up by id: three
 * ImageViews, a ConstraintLayout, a TextView and a plain View. The inflate overloads create the
 * tree and pass its root to bind. bind checks the ids in field order and either builds the
 * instance or throws with the name of the first id it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemVHotVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView tvWatchedNum;

  /**
   * Typed as View, so callers get no widget-specific methods on it and must cast if they need one.
   */
  @NonNull
  public final View vSelect;

  /**
   * Private, so bind is the only path that fills these fields, and only after all six lookups have
   * returned non-null.
   */
  private ItemVHotVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutEmpty, @NonNull TextView tvWatchedNum, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivEmpty = ivEmpty;
    this.ivPlay = ivPlay;
    this.layoutEmpty = layoutEmpty;
    this.tvWatchedNum = tvWatchedNum;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVHotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVHotVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the return value even when a parent is given, since
    // the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.item_v_hot_video, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVHotVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id; for example, if
    // ivPlay and tvWatchedNum are both missing, the message names ivPlay because it is looked up
    // first.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tvWatchedNum;
      TextView tvWatchedNum = rootView.findViewById(id);
      if (tvWatchedNum == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = rootView.findViewById(id);
      if (vSelect == null) {
        break missingId;
      }

      return new ItemVHotVideoBinding((FrameLayout) rootView, ivCover, ivEmpty, ivPlay, layoutEmpty,
          tvWatchedNum, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
