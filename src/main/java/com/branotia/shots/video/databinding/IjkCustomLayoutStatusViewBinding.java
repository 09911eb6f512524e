/*
 * Inflates or wraps the ijk_custom_layout_status_view layout, a FrameLayout root with the
 * TextViews message and status_btn. Both inflate overloads feed bind. bind returns a holder only
 * when both views exist under the root, and otherwise throws a NullPointerException carrying the
 * missing view's resource name.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/ijk_custom_layout_status_view.xml}.
 */
@SuppressWarnings("unchecked")
public final class IjkCustomLayoutStatusViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@link TextView} field resolved using view ID
   * {@code message}
   */
  @NonNull
  public final TextView message;

  /**
   * {@link TextView} field resolved using view ID
   * {@code status_btn}
   */
  @NonNull
  public final TextView statusBtn;

  private IjkCustomLayoutStatusViewBinding(@NonNull FrameLayout rootView, @NonNull TextView message,
      @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.message = message;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkCustomLayoutStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkCustomLayoutStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, not for attaching. addView below attaches the root
    // when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.ijk_custom_layout_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkCustomLayoutStatusViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run message first, then status_btn. A break keeps id at the failed one, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new IjkCustomLayoutStatusViewBinding((FrameLayout) rootView, message, statusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
