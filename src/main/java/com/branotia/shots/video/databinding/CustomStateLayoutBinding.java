/*
 * Binds the views of the custom_state_layout layout: an icon, an inner RelativeLayout and two text
 * views. inflate produces the view tree and delegates to bind. bind finds each child by ID and
 * fails fast with the name of the first missing one. Each binding keeps one fixed set of
 * references to a single inflated tree. Its root must be a RelativeLayout, because bind casts it.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class CustomStateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStateIcon;

  /**
   * Found by ID like the other children. findViewById also matches the view it is called on, so
   * this is the root itself only if the root carries rl_state_view.
   */
  @NonNull
  public final RelativeLayout rlStateView;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTryAgain;

  private CustomStateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStateIcon,
      @NonNull RelativeLayout rlStateView, @NonNull TextView tvStateMessage,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.ivStateIcon = ivStateIcon;
    this.rlStateView = rlStateView;
    this.tvStateMessage = tvStateMessage;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the root, not the parent, comes back for
    // bind. When attachToParent is true it is added by hand, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // Four lookups run in order. A tree missing only tv_try_again passes three checks, then throws
    // with "tvTryAgain" in the message.
    missingId: {
      id = R.id.iv_state_icon;
      missingId = "ivStateIcon";
      ImageView ivStateIcon = rootView.findViewById(id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.rl_state_view;
      missingId = "rlStateView";
      RelativeLayout rlStateView = rootView.findViewById(id);
      if (rlStateView == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      missingId = "tvStateMessage";
      TextView tvStateMessage = rootView.findViewById(id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      missingId = "tvTryAgain";
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four children are found; a different
      // root type throws ClassCastException.
      return new CustomStateLayoutBinding((RelativeLayout) rootView, ivStateIcon, rlStateView,
          tvStateMessage, tvTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
