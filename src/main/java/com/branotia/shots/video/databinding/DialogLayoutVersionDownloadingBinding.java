/*
 * Binds a layout with a LinearLayout root to its two children: a TextView under R.id.percent and a
 * ProgressBar under R.id.update_progress. inflate creates the tree, and bind checks both ids in
 * that order. bind then either builds the binding or throws NullPointerException naming the
 * missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogLayoutVersionDownloadingBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, so bind casts to that type and
   * getRoot returns it as one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar updateProgress;

  private DialogLayoutVersionDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView percent, @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.percent = percent;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutVersionDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutVersionDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_version_downloading, parent, false);
    // Requires a non-null parent when true, since attachment is done by this explicit addView
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutVersionDownloadingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.update_progress;
      // If percent was found but this lookup returns null, id already holds R.id.update_progress,
      // so that is the id the exception reports.
      ProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      return new DialogLayoutVersionDownloadingBinding((LinearLayout) rootView, percent,
          updateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
