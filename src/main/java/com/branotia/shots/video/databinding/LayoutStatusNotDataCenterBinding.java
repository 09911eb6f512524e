/*
 * Turns the layout_status_not_data_center layout into a typed holder of its views. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up one LinearLayout
 * container and two TextViews by ID and stores them with the root. Because bind throws before the
 * constructor runs if any lookup fails, every field of a returned binding is non-null. Code that
 * already has an inflated tree can call bind directly, as long as its root is a LinearLayout.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class LayoutStatusNotDataCenterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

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
    // With no parent, the inflater has nothing to build layout params for the root from, so the
    // caller must set them or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still create the root's
    // layout params from it, and the addView below does the attaching. Passing attachToParent as
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_not_data_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // For example, if the tree has no tv_state_not_data_message view, the break skips the
    // tv_state_try_again lookup and the exception message ends in tvStateNotDataMessage.
    missingId: {
      id = R.id.layoutNotData;
      missingId = "layoutNotData";
      LinearLayout layoutNotData = rootView.findViewById(id);
      if (layoutNotData == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_message;
      missingId = "tvStateNotDataMessage";
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_try_again;
      missingId = "tvStateTryAgain";
      TextView tvStateTryAgain = rootView.findViewById(id);
      if (tvStateTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // when all three lookups succeeded.
      return new LayoutStatusNotDataCenterBinding((LinearLayout) rootView, layoutNotData,
          tvStateNotDataMessage, tvStateTryAgain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
