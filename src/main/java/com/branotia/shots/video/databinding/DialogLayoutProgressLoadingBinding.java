/*
 * Binds the progress loading dialog layout, whose ConstraintLayout root holds a LinearLayout for
 * the progress area and two text views, one for the progress text and one for cancelling.
 * Inflating and binding run in sequence: inflate builds the views, and bind resolves the three
 * children in a fixed order. bind either returns a complete holder or throws naming the first
 * missing child.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogLayoutProgressLoadingBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts its argument to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgressProcess;

  private DialogLayoutProgressLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutProgress, @NonNull TextView tvCancel,
      @NonNull TextView tvProgressProcess) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.tvCancel = tvCancel;
    this.tvProgressProcess = tvProgressProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is handled below so that the inflater
    // returns the root.
    View root = inflater.inflate(R.layout.dialog_layout_progress_loading, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutProgressLoadingBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is reassigned before each lookup, so a break reports the view that was being
    // looked up when it failed.
    missingId: {
      missingId = "layoutProgress";
      LinearLayout layoutProgress = (LinearLayout) rootView.findViewById(R.id.layoutProgress);
      if (layoutProgress == null) {
        break missingId;
      }

      missingId = "tvCancel";
      // Resolved from the same ID name as the cancel text in the comment action dialog; each
      // binding searches only its own root, so the two do not clash.
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvProgressProcess";
      TextView tvProgressProcess = (TextView) rootView.findViewById(R.id.tv_progress_process);
      if (tvProgressProcess == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new DialogLayoutProgressLoadingBinding((ConstraintLayout) rootView, layoutProgress,
          tvCancel, tvProgressProcess);
    }
    // If layoutProgress is absent, the message ends in "layoutProgress" and neither text view is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
