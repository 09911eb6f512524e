/*
 * Holds the invite header layout's root and eight child views: a guideline, four images and three
 * text views. Inflation always goes through bind, which checks every child in declaration order
 * and throws naming the first missing id, so a returned binding never has a null field.
 */
package com.branotia.shots.video.databinding;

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

import com.branotia.shots.video.R;

public final class IncludeInviteHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper; it is looked up and held like the other children, so
   * the layout must give it this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGetCoinsTip;

  @NonNull
  public final ImageView ivInviteNumTip;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvGetCoinsNum;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvInviteNumTip;

  private IncludeInviteHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivBg, @NonNull ImageView ivGetCoinsTip,
      @NonNull ImageView ivInviteNumTip, @NonNull ImageView ivShare,
      @NonNull TextView tvGetCoinsNum, @NonNull TextView tvInviteNum,
      @NonNull TextView tvInviteNumTip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivGetCoinsTip = ivGetCoinsTip;
    this.ivInviteNumTip = ivInviteNumTip;
    this.ivShare = ivShare;
    this.tvGetCoinsNum = tvGetCoinsNum;
    this.tvInviteNum = tvInviteNum;
    this.tvInviteNumTip = tvInviteNumTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInviteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInviteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot is false, so the returned View
    // is the inflated root, which bind needs rather than the parent.
    View root = inflater.inflate(R.layout.include_invite_head_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInviteHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before testing the result, so a break leaves id holding
    // exactly the failed one; for example, if ivShare is absent, guideline, ivBg and both tip
    // images have passed and id equals R.id.ivShare.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGetCoinsTip;
      ImageView ivGetCoinsTip = rootView.findViewById(id);
      if (ivGetCoinsTip == null) {
        break missingId;
      }

      id = R.id.ivInviteNumTip;
      ImageView ivInviteNumTip = rootView.findViewById(id);
      if (ivInviteNumTip == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvGetCoinsNum;
      TextView tvGetCoinsNum = rootView.findViewById(id);
      if (tvGetCoinsNum == null) {
        break missingId;
      }

      id = R.id.tvInviteNum;
      TextView tvInviteNum = rootView.findViewById(id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tvInviteNumTip;
      TextView tvInviteNumTip = rootView.findViewById(id);
      if (tvInviteNumTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IncludeInviteHeadLayoutBinding((ConstraintLayout) rootView, guideline, ivBg,
          ivGetCoinsTip, ivInviteNumTip, ivShare, tvGetCoinsNum, tvInviteNum, tvInviteNumTip);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message; it can itself throw Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
