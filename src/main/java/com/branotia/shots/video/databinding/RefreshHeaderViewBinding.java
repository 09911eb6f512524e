/*
 * Wraps the view tree inflated from the refresh_header_view layout, giving typed access to its
 * RelativeLayout root and the ImageView with id anim. Both inflate methods end in bind, and a
 * caller can also hand an already inflated tree to bind directly.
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

public final class RefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anim;

  private RefreshHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView anim) {
    this.rootView = rootView;
    this.anim = anim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind works on the bare tree, and attaches by hand below.
    // The parent, if given, only supplies layout parameters here, so it must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim;
      ImageView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      return new RefreshHeaderViewBinding((RelativeLayout) rootView, anim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
