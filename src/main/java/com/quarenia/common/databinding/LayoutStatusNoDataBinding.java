/*
 * Binds an inflated status layout with a guideline, an icon and two text views to typed fields, so
 * callers skip repeated id lookups. Both inflate overloads end in bind, which finds each child
 * once under the root and passes them to the private constructor. A binding is built only when all
 * four children are present, and its fields are set once and never reassigned.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTryAgain;

  private LayoutStatusNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivStateIcon,
      @NonNull TextView tvStateMessage, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivStateIcon = ivStateIcon;
    this.tvStateMessage = tvStateMessage;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params for the root. Adding
    // to the parent is the separate addView step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNoDataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // Lookups follow field order, so when several children are missing only the first one in
      // that order is reported.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = rootView.findViewById(id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      TextView tvStateMessage = rootView.findViewById(id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutStatusNoDataBinding((ConstraintLayout) rootView, guideline, ivStateIcon,
          tvStateMessage, tvTryAgain);
    }
    // If iv_state_icon is missing, id still holds R.id.iv_state_icon and the message ends with its
    // resource name, such as id/iv_state_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
