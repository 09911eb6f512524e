/*
 * Binds the layout_status_not_data layout to fields for a guideline, a ConstraintLayout container
 * and two text views. inflate builds the tree and passes it to bind. bind looks up the children in
 * order and either throws a NullPointerException naming the first absent one or calls the private
 * constructor with all four. The root is cast to ConstraintLayout only after the lookups.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class LayoutStatusNotDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutNotData,
      @NonNull TextView tvStateNotDataMessage, @NonNull TextView tvStateTryAgain) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutNotData = layoutNotData;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateTryAgain = tvStateTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_not_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the name of the missing view.
    String missingId;
    // If layoutNotData is present but tv_state_not_data_message is absent, the exception names
    // tvStateNotDataMessage, and tvStateTryAgain is never looked up.
    missingId: {
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "layoutNotData";
      // The view under this ID must be a ConstraintLayout, or the assignment throws a
      // ClassCastException before the null check.
      ConstraintLayout layoutNotData = rootView.findViewById(R.id.layoutNotData);
      if (layoutNotData == null) {
        break missingId;
      }

      missingId = "tvStateNotDataMessage";
      TextView tvStateNotDataMessage = rootView.findViewById(R.id.tv_state_not_data_message);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      missingId = "tvStateTryAgain";
      TextView tvStateTryAgain = rootView.findViewById(R.id.tv_state_try_again);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the given root is not a ConstraintLayout, even
      // though all four children were found.
      return new LayoutStatusNotDataBinding((ConstraintLayout) rootView, guideline, layoutNotData,
          tvStateNotDataMessage, tvStateTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
