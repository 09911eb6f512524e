/*
 * Binds a layout that has no child views to look up, so its only content is the root View, which
 * can be any View type since nothing is cast.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class IncludeLayoutToolbarLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeLayoutToolbarLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutToolbarLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutToolbarLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned value the inflated root; a parent, if given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.include_layout_toolbar_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutToolbarLineBinding bind(@NonNull View rootView) {
    // Annotations do not enforce non-null at run time, so this check turns a null root into an
    // immediate NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLayoutToolbarLineBinding(rootView);
  }
}
