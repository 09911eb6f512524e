/*
 * Turns the layout_status_not_data_center_family_contribution layout into a typed holder of its
 * views, with the same view IDs and field types as the plain centered empty-state binding. inflate
 * builds the tree and passes its root to bind. bind resolves a LinearLayout container and two
 * TextViews and keeps them next to the root. No instance exists unless all three are found, so
 * callers can use the public fields without null checks. The root must be a LinearLayout.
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

public final class LayoutStatusNotDataCenterFamilyContributionBinding implements ViewBinding {
  /**
   * Kept exactly as bind received it and returned by getRoot, so inflate's result and getRoot
   * refer to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotDataCenterFamilyContributionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNotData, @NonNull TextView tvStateNotDataMessage,
      @NonNull TextView tvStateTryAgain) {
    this.rootView = rootView;
    this.layoutNotData = layoutNotData;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateTryAgain = tvStateTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotDataCenterFamilyContributionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and with no parent, which is suitable when the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataCenterFamilyContributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView, so the root is attached only
    // once. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_status_not_data_center_family_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataCenterFamilyContributionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // The lookups run in field order, so a tree that is missing both the container and the
    // try-again text reports layoutNotData, which is the first gap found.
    missingId: {
      id = R.id.layoutNotData;
      missingId = "layoutNotData";
      LinearLayout layoutNotData = rootView.findViewById(id);
      if (layoutNotData == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_message;
      missingId = "tvStateNotDataMessage";
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      missingId = "tvStateTryAgain";
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      // The casts hold only because the lookups above found views of these types; a root that is
      // not a LinearLayout throws ClassCastException here.
      return new LayoutStatusNotDataCenterFamilyContributionBinding((LinearLayout) rootView,
          layoutNotData, tvStateNotDataMessage, tvStateTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
