/*
 * Binds a RelativeLayout-rooted status layout to a message text view and a try-again text view.
 * The inflate overloads produce the root and call bind, which looks up both views by id. bind
 * either returns the binding or throws a NullPointerException naming the first view it could not
 * find.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotNetworkBinding implements ViewBinding {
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
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_not_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotNetworkBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // The message view is checked first, so if both views are missing only its id appears in the
      // error.
      id = R.id.tv_state_not_network__message;
      TextView tvStateNotNetworkMessage = rootView.findViewById(id);
      if (tvStateNotNetworkMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutStatusNotNetworkBinding((RelativeLayout) rootView, tvStateNotNetworkMessage,
          tvStateTryAgain);
    }
    // getResourceName resolves the int id left by the failing lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
