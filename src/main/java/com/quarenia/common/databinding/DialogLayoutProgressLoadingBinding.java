/*
 * Builds typed access to the dialog_layout_progress_loading layout: a progress container, a cancel
 * text and a progress text, under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass the result to bind. bind looks up the three children in a fixed order and throws
 * with the resource name of the first one it cannot find.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class DialogLayoutProgressLoadingBinding implements ViewBinding {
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
    // Shortcut with no parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutProgressLoadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // Checked first, so if every child is missing, the exception names layoutProgress.
      id = R.id.layoutProgress;
      LinearLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress_process;
      TextView tvProgressProcess = rootView.findViewById(id);
      if (tvProgressProcess == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new DialogLayoutProgressLoadingBinding((ConstraintLayout) rootView, layoutProgress,
          tvCancel, tvProgressProcess);
    }
    // For example, if tvCancel is found but tv_progress_process is not, the message ends with
    // "id/tv_progress_process".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
