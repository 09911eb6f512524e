/*
 * Gives typed access to the ten child views of the dialog_fragment_cash_out_submit layout under a
 * ConstraintLayout root, including a Guideline, the layoutContent LinearLayout and eight
 * TextViews. inflate builds the tree and delegates to bind, which checks each id one after another
 * and builds the holder only when all are found. The ids are split between this app's R and
 * com.faceunity.R, and the layout must contain views under every one of them for bind to succeed.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentCashOutSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIDCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaytmID;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentCashOutSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvAmount, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvIDCard, @NonNull TextView tvName, @NonNull TextView tvPaytmID,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutContent = layoutContent;
    this.tvAmount = tvAmount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIDCard = tvIDCard;
    this.tvName = tvName;
    this.tvPaytmID = tvPaytmID;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashOutSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashOutSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives root the parent's layout params without attaching it.
    // Attaching then happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_cash_out_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashOutSubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Even the Guideline is required: if the layout drops it, bind throws just as it would for a
      // visible view.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      // tvCancel, tvConfirm, tvName and tvTitle use ids from com.faceunity.R, while the others use
      // this app's R. Either way the lookup runs against the same root.
      id = com.faceunity.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvIDCard;
      TextView tvIDCard = rootView.findViewById(id);
      if (tvIDCard == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaytmID;
      TextView tvPaytmID = rootView.findViewById(id);
      if (tvPaytmID == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the parameter order of the private constructor. Swapping two
      // TextView arguments would still compile but would bind the wrong views.
      return new DialogFragmentCashOutSubmitBinding((ConstraintLayout) rootView, guideline,
          layoutContent, tvAmount, tvCancel, tvConfirm, tvIDCard, tvName, tvPaytmID, tvPhone,
          tvTitle);
    }
    // Only reached through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
