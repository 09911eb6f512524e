/*
 * Binds a ConstraintLayout-rooted empty-state layout to a guideline, an image view and three text
 * views, with the root doubling as layoutNotData. inflate builds the view tree, and bind checks
 * five children by id in field order while assigning the root to layoutNotData without a lookup.
 * The private constructor runs only when all five are found. The first absent child aborts binding
 * with a NullPointerException carrying its resource name.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutStatusNotDataLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Refers to the root itself, so changing its visibility or layout affects the whole binding
   * root.
   */
  @NonNull
  public final ConstraintLayout layoutNotData;

  @NonNull
  public final TextView tvStateNotDataMessage;

  @NonNull
  public final TextView tvStateNotDataMessage2;

  @NonNull
  public final TextView tvStateNotDataMore;

  private LayoutStatusNotDataLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout layoutNotData, @NonNull TextView tvStateNotDataMessage,
      @NonNull TextView tvStateNotDataMessage2, @NonNull TextView tvStateNotDataMore) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivEmpty = ivEmpty;
    this.layoutNotData = layoutNotData;
    this.tvStateNotDataMessage = tvStateNotDataMessage;
    this.tvStateNotDataMessage2 = tvStateNotDataMessage2;
    this.tvStateNotDataMore = tvStateNotDataMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusNotDataLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusNotDataLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the root is added, if at all, by addView below; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_status_not_data_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusNotDataLiveBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // Five lookups run in the order guideline, iv_empty, message, message2, more. For example,
      // if both iv_empty and tv_state_not_data_more are missing, only iv_empty is reported because
      // the first failure breaks out.
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Assigned from the cast root rather than found by id, so it can never be the view reported
      // as missing.
      ConstraintLayout layoutNotData = (ConstraintLayout) rootView;

      id = R.id.tv_state_not_data_message;
      TextView tvStateNotDataMessage = rootView.findViewById(id);
      if (tvStateNotDataMessage == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_message2;
      TextView tvStateNotDataMessage2 = rootView.findViewById(id);
      if (tvStateNotDataMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_state_not_data_more;
      TextView tvStateNotDataMore = rootView.findViewById(id);
      if (tvStateNotDataMore == null) {
        break missingId;
      }

      // Casts the root again; a root of another type would already have failed at the earlier
      // cast.
      return new LayoutStatusNotDataLiveBinding((ConstraintLayout) rootView, guideline, ivEmpty,
          layoutNotData, tvStateNotDataMessage, tvStateNotDataMessage2, tvStateNotDataMore);
    }
    // Only the break paths reach here, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
