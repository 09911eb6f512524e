/*
 * Gives typed access to a status layout rooted in a RelativeLayout with an icon and two text
 * views. Either inflate overload inflates the layout and calls bind, which looks up the three
 * children by id. It builds the binding only if every child is found, and otherwise throws naming
 * the missing id.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNoNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTryAgain;

  private LayoutStatusNoNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStateIcon, @NonNull TextView tvStateMessage,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.ivStateIcon = ivStateIcon;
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
    // Same as passing a null parent and false, so the root is left without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a true attachToParent adds it afterwards through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNoNetworkBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // Each lookup writes id before searching, so the throw below always sees the id of the
      // lookup that failed.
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

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutStatusNoNetworkBinding((RelativeLayout) rootView, ivStateIcon, tvStateMessage,
          tvTryAgain);
    }
    // Turns the numeric id into a readable resource name for the message; for example, a missing
    // try-again view reports a name ending in id/tv_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
