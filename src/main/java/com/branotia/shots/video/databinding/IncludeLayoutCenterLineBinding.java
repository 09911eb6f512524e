/*
 * Binds a layout that has no child views to look up, so the binding carries only its root View, of
 * any View type, since nothing is cast.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class IncludeLayoutCenterLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeLayoutCenterLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutCenterLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutCenterLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the value handed to bind is always the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.include_layout_center_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutCenterLineBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at run time, so a null root fails here at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLayoutCenterLineBinding(rootView);
  }
}
