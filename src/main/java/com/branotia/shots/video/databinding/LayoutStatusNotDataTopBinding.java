/*
 * Turns the layout_status_not_data_top layout into a typed holder of its views. The root is a
 * ConstraintLayout, and bind requires four views inside it: a Guideline, an inner ConstraintLayout
 * container and two TextViews. inflate creates the tree and delegates to bind. bind either returns
 * a binding with every field set or throws a NullPointerException naming the first view it could
 * not find. Holding the Guideline as a field lets callers reach it through the binding instead of
 * looking it up again.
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

public final class LayoutStatusNotDataTopBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout given to bind. It is separate from the layoutNotData field, which
   * is found by ID underneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint anchor for the other views; the binding only exposes it, so any position change
   * is up to the caller.
   */
  @NonNull
  public final Guideline guideline;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to create the root's layout params; attaching
    // happens at most once, in addView below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_not_data_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // The Guideline is checked first. For example, a tree missing both the guideline and
    // tv_state_try_again produces the message ending in guideline, and the later lookups never
    // run.
    missingId: {
      id = R.id.guideline;
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutNotData;
      missingId = "layoutNotData";
      ConstraintLayout layoutNotData = rootView.findViewById(id);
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

      // If the root is not a ConstraintLayout, the cast throws ClassCastException even though
      // every child lookup succeeded.
      return new LayoutStatusNotDataTopBinding((ConstraintLayout) rootView, guideline, layoutNotData,
          tvStateNotDataMessage, tvStateTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
