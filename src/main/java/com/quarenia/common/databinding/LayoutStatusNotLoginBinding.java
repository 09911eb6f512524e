/*
 * Binds a RelativeLayout-rooted status layout to three text views. Each inflate overload inflates
 * the layout and hands the root to bind, which finds the three views by id in field order. The
 * binding is built only when none is missing; the first missing view ends binding with a
 * NullPointerException naming its resource. The fields are final and set once in the private
 * constructor.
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

public final class LayoutStatusNotLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStateLoginNow;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateNotLoginTip;

  private LayoutStatusNotLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStateLoginNow, @NonNull TextView tvStateNotDataMessage,
      @NonNull TextView tvStateNotLoginTip) {
    this.rootView = rootView;
    this.tvStateLoginNow = tvStateLoginNow;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateNotLoginTip = tvStateNotLoginTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent the root is added through addView
    // afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // Each id is set before its lookup, so a null result leaves the matching id in place for the
      // error.
      id = R.id.tv_state_login_now;
      TextView tvStateLoginNow = rootView.findViewById(id);
      if (tvStateLoginNow == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_message;
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_not_login_tip;
      TextView tvStateNotLoginTip = rootView.findViewById(id);
      if (tvStateNotLoginTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, else it throws
      // ClassCastException.
      return new LayoutStatusNotLoginBinding((RelativeLayout) rootView, tvStateLoginNow,
          tvStateNotDataMessage, tvStateNotLoginTip);
    }
    // For example, a layout without tv_state_not_login_tip passes two checks and reports a name
    // ending in id/tv_state_not_login_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
