/*
 * Binds the layout_status_no_network layout, rooted in a RelativeLayout, to fields for its state
 * icon, state container, message text and try-again text. The inflate overloads build the tree and
 * pass it to bind. bind checks each child ID in turn and throws a NullPointerException naming the
 * first absent field, or else builds the object.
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

public final class LayoutStatusNoNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final RelativeLayout rlStateView;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Parameters are taken by position from bind. tvStateMessage and tvTryAgain share a type, so
   * swapping them would compile but bind the wrong views.
   */
  private LayoutStatusNoNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStateIcon, @NonNull RelativeLayout rlStateView,
      @NonNull TextView tvStateMessage, @NonNull TextView tvTryAgain) {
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
  public static LayoutStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_no_network, parent, false);
    // Attaching is done here, after inflating with attachToRoot false, so a true attachToParent
    // with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNoNetworkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the name of the missing view.
    String missingId;
    missingId: {
      missingId = "ivStateIcon";
      ImageView ivStateIcon = rootView.findViewById(R.id.iv_state_icon);
      if (ivStateIcon == null) {
        break missingId;
      }

      missingId = "rlStateView";
      // Found under the same resource ID as LayoutStatusNoDataBinding's rlStateView, but expected
      // here as a RelativeLayout. A view of another class throws a ClassCastException instead of
      // taking the NullPointerException path.
      RelativeLayout rlStateView = rootView.findViewById(R.id.rl_state_view);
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

      return new LayoutStatusNoNetworkBinding((RelativeLayout) rootView, ivStateIcon, rlStateView,
          tvStateMessage, tvTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
