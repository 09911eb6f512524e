/*
 * Exposes a LinearLayout root, which also serves as layoutNotData, plus a message text view and a
 * try-again text view. inflate produces the root and bind resolves the two text views. The binding
 * is built only when both text views exist; otherwise bind throws with the missing view's resource
 * name.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotDataCenterFamilyContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the root view itself, stored a second time under this name.
   */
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
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataCenterFamilyContributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build matching layout params for
    // the root without adding it. The explicit addView below adds the root only on request.
    View root = inflater.inflate(R.layout.layout_status_not_data_center_family_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataCenterFamilyContributionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // Needs no id check because the root is this view; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutNotData = (LinearLayout) rootView;

      id = R.id.tv_state_not_data_message;
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      // Reached only when the message view exists, so a missing try-again view is the one whose id
      // is left in id.
      id = R.id.tv_state_try_again;
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      return new LayoutStatusNotDataCenterFamilyContributionBinding((LinearLayout) rootView,
          layoutNotData, tvStateNotDataMessage, tvStateTryAgain);
    }
    // getResourceName maps the int id back to its resource name, so the exception text ends, for
    // example, in id/tv_state_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
