/*
 * Binds the layout_status_no_data layout to typed fields: a guideline, a state icon, a state
 * container and two text views. inflate builds the tree and hands it to bind. bind finds each
 * child by resource ID, stops at the first absent one with a NullPointerException naming it, and
 * otherwise builds the object. The resource IDs are snake_case, such as iv_state_icon, while the
 * fields and error messages use camelCase names.
 */
package com.branotia.shots.video.databinding;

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

import com.branotia.shots.video.R;

/**
 * The state-view IDs are also used by LayoutStatusNoNetworkBinding, where rl_state_view is
 * expected to be a RelativeLayout. A RelativeLayout under that ID would fail this binding's lookup
 * with a ClassCastException.
 */
public final class LayoutStatusNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final ConstraintLayout rlStateView;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTryAgain;

  private LayoutStatusNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivStateIcon,
      @NonNull ConstraintLayout rlStateView, @NonNull TextView tvStateMessage,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivStateIcon = ivStateIcon;
    this.rlStateView = rlStateView;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. Adding to it happens in the next
    // step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_status_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNoDataBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the name of the missing view.
    String missingId;
    missingId: {
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "ivStateIcon";
      // If this view is absent, the message reads "Missing required view with ID: ivStateIcon". It
      // uses the field name, not the resource name iv_state_icon.
      ImageView ivStateIcon = rootView.findViewById(R.id.iv_state_icon);
      if (ivStateIcon == null) {
        break missingId;
      }

      missingId = "rlStateView";
      ConstraintLayout rlStateView = rootView.findViewById(R.id.rl_state_view);
      if (rlStateView == null) {
        break missingId;
      }

      missingId = "tvStateMessage";
      TextView tvStateMessage = rootView.findViewById(R.id.tv_state_message);
      if (tvStateMessage == null) {
        break missingId;
      }

      missingId = "tvTryAgain";
      TextView tvTryAgain = rootView.findViewById(R.id.tv_try_again);
      if (tvTryAgain == null) {
        break missingId;
      }

      return new LayoutStatusNoDataBinding((ConstraintLayout) rootView, guideline, ivStateIcon,
          rlStateView, tvStateMessage, tvTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
