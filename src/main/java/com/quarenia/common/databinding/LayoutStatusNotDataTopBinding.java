/*
 * Binds a layout with a ConstraintLayout root, a guideline and two text views to typed fields,
 * storing the root a second time as layoutNotData. The inflate overloads create the tree and call
 * bind, which checks the guideline, message and try-again views by id. It returns a binding only
 * if all three exist; otherwise it throws with the name of the first missing id.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotDataTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Set from the root itself, not from an id lookup, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotDataTopBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutStatusNotDataTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding to it is the separate
    // addView step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_not_data_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataTopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // Checked first, so a layout missing the guideline reports the guideline even if the text
      // views are also absent.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the guideline
      // check has passed.
      ConstraintLayout layoutNotData = (ConstraintLayout) rootView;

      id = R.id.tv_state_not_data_message;
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      return new LayoutStatusNotDataTopBinding((ConstraintLayout) rootView, guideline,
          layoutNotData, tvStateNotDataMessage, tvStateTryAgain);
    }
    // With tv_state_not_data_message absent, id holds R.id.tv_state_not_data_message from the
    // assignment just before the failed lookup, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
