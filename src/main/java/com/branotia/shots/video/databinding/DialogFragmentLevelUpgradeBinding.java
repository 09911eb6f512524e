/*
 * Binds the dialog_fragment_level_upgrade layout to nine typed references: a guideline, four
 * images, a bottom container and three text views. inflate creates the tree and hands it to bind,
 * which looks each view up by ID in a fixed order. The holder is built only when all nine are
 * present. It keeps no other state: the fields are fixed once built, and getRoot returns the
 * top-level container.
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

public final class DialogFragmentLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivOK;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ImageView light;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvUpgradeLevel;

  private DialogFragmentLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivFlower, @NonNull ImageView ivLevel,
      @NonNull ImageView ivOK, @NonNull ConstraintLayout layoutBottom, @NonNull ImageView light,
      @NonNull TextView tvTip, @NonNull TextView tvTipContent, @NonNull TextView tvUpgradeLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivFlower = ivFlower;
    this.ivLevel = ivLevel;
    this.ivOK = ivOK;
    this.layoutBottom = layoutBottom;
    this.light = light;
    this.tvTip = tvTip;
    this.tvTipContent = tvTipContent;
    this.tvUpgradeLevel = tvUpgradeLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done explicitly below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so when a view is absent the break jumps past the constructor
    // with id naming that view. The checks run top to bottom, so only the first missing view is
    // reported; if both ivLevel and tvTip are absent, the message names ivLevel.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      ImageView ivFlower = rootView.findViewById(id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivOK;
      ImageView ivOK = rootView.findViewById(id);
      if (ivOK == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tvUpgradeLevel;
      TextView tvUpgradeLevel = rootView.findViewById(id);
      if (tvUpgradeLevel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast makes a root that is not a
      // ConstraintLayout fail with ClassCastException.
      return new DialogFragmentLevelUpgradeBinding((ConstraintLayout) rootView, guideline, ivFlower,
          ivLevel, ivOK, layoutBottom, light, tvTip, tvTipContent, tvUpgradeLevel);
    }
    // getResourceName turns the integer ID into its full resource name (package:type/entry) for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
