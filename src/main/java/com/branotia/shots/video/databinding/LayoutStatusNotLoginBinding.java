/*
 * Turns the layout_status_not_login layout into a typed holder of its views. It exposes three
 * TextViews under a RelativeLayout root: one with the ID tv_state_login_now, a message view and a
 * tip view. inflate builds the tree and passes its root to bind. bind fetches the three views in
 * order and builds the binding only when all are present; otherwise it throws. Unlike the no-data
 * bindings, it has no try-again view and no separate container field.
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

public final class LayoutStatusNotLoginBinding implements ViewBinding {
  /**
   * The RelativeLayout root taken from bind's argument, kept so getRoot hands back the whole
   * inflated tree.
   */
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
    // Produces an unattached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false still lets the inflater derive layout params for
    // the root. The addView below then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.layout_status_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // Each step records the field name before its lookup, so the throw below always names the view
    // that was actually missing. For example, a missing tv_state_not_login_tip gives a message
    // ending in tvStateNotLoginTip.
    missingId: {
      id = R.id.tv_state_login_now;
      missingId = "tvStateLoginNow";
      TextView tvStateLoginNow = rootView.findViewById(id);
      if (tvStateLoginNow == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_message;
      missingId = "tvStateNotDataMessage";
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_not_login_tip;
      missingId = "tvStateNotLoginTip";
      TextView tvStateNotLoginTip = rootView.findViewById(id);
      if (tvStateNotLoginTip == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException.
      return new LayoutStatusNotLoginBinding((RelativeLayout) rootView, tvStateLoginNow,
          tvStateNotDataMessage, tvStateNotLoginTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
