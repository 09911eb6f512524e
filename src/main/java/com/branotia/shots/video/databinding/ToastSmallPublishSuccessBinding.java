/*
 * Turns the toast_small_publish_success layout into a typed holder of its views. It exposes one
 * TextView, toastText, under a LinearLayout root. inflate builds the tree and passes the root to
 * bind. bind returns a binding only when toast_text is found. This class does not display anything
 * itself; showing the toast is up to the caller.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ToastSmallPublishSuccessBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned by getRoot so the caller can use the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastText;

  private ToastSmallPublishSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSmallPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSmallPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.toast_small_publish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSmallPublishSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // Only one view is required here, so a failure always produces a message ending in toastText.
    missingId: {
      id = R.id.toast_text;
      missingId = "toastText";
      TextView toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ToastSmallPublishSuccessBinding((LinearLayout) rootView, toastText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
