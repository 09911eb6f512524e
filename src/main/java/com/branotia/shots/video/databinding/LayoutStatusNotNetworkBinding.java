/*
 * Turns the layout_status_not_network layout into a typed holder of its views. It exposes a
 * network message TextView and a try-again TextView under a RelativeLayout root. inflate creates
 * the tree and hands its root to bind. bind checks both IDs and builds the binding only when both
 * views exist, so callers get either a complete binding or a NullPointerException.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class LayoutStatusNotNetworkBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received, returned by getRoot for adding to a container or
   * showing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStateNotNetworkMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStateNotNetworkMessage, @NonNull TextView tvStateTryAgain) {
    this.rootView = rootView;
    this.tvStateNotNetworkMessage = tvStateNotNetworkMessage;
    this.tvStateTryAgain = tvStateTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false, and attaching is done through addView
    // below. A null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_status_not_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotNetworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // The message view is looked up first. If it is absent, the message ends in
    // tvStateNotNetworkMessage and tv_state_try_again is never looked up.
    missingId: {
      id = R.id.tv_state_not_network__message;
      missingId = "tvStateNotNetworkMessage";
      TextView tvStateNotNetworkMessage = rootView.findViewById(id);
      if (tvStateNotNetworkMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      missingId = "tvStateTryAgain";
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new LayoutStatusNotNetworkBinding((RelativeLayout) rootView, tvStateNotNetworkMessage,
          tvStateTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
