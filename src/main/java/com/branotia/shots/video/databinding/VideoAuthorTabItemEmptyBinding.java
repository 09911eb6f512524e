/*
 * Wraps the video_author_tab_item_empty layout; its root must be a ConstraintLayout and it exposes
 * no child views, so the binding holds only that root.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class VideoAuthorTabItemEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoAuthorTabItemEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAuthorTabItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAuthorTabItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by hand below; with attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.video_author_tab_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAuthorTabItemEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens first, so a root that is not a ConstraintLayout fails right here
    // with a ClassCastException.
    return new VideoAuthorTabItemEmptyBinding((ConstraintLayout) rootView);
  }
}
