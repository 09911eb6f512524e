/*
 * Binds a status layout whose ConstraintLayout root holds a guideline and two text views. inflate
 * passes the inflated root to bind, which checks the guideline and both text views by id and
 * reuses the root itself as layoutNotData before constructing the binding. A missing child stops
 * binding with a NullPointerException naming its id.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the same object as the root, since bind assigns the root to it rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateTryAgain;

  private LayoutStatusNotDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutNotData,
      @NonNull TextView tvStateNotDataMessage, @NonNull TextView tvStateTryAgain) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutNotData = layoutNotData;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateTryAgain = tvStateTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the root's layout params here; the root becomes its child only
    // through the addView call below.
    View root = inflater.inflate(R.layout.layout_status_not_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // No lookup is done for this field: the root is cast and reused, so getRoot() and
      // layoutNotData return the same view. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout layoutNotData = (ConstraintLayout) rootView;

      // Because layoutNotData sets no id, a failed lookup from here on reports only the message or
      // try-again id.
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

      return new LayoutStatusNotDataBinding((ConstraintLayout) rootView, guideline, layoutNotData,
          tvStateNotDataMessage, tvStateTryAgain);
    }
    // For example, a layout lacking tv_state_try_again passes the first two checks, leaves id at
    // R.id.tv_state_try_again, and throws with that resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
