/*
 * Binds a status layout rooted in a LinearLayout that carries a message text view and a try-again
 * text view. Each inflate path ends in bind, which treats the root itself as layoutNotData and
 * looks up only the two text views. If either text view is absent, bind throws a
 * NullPointerException naming that id.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotDataCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view; bind never searches for it by id.
   */
  @NonNull
  public final LinearLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotDataCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNotData, @NonNull TextView tvStateNotDataMessage,
      @NonNull TextView tvStateTryAgain) {
    this.rootView = rootView;
    this.layoutNotData = layoutNotData;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateTryAgain = tvStateTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true the root is added to the
    // parent afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_status_not_data_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataCenterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout layoutNotData = (LinearLayout) rootView;

      id = R.id.tv_state_not_data_message;
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      return new LayoutStatusNotDataCenterBinding((LinearLayout) rootView, layoutNotData,
          tvStateNotDataMessage, tvStateTryAgain);
    }
    // id is assigned before each lookup, so it names the view that came back null; with the
    // message view absent, the error names tv_state_not_data_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
