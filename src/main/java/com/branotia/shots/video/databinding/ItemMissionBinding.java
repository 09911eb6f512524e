/*
 * Binds a mission list item: a ConstraintLayout holding a guideline, two images, six text views
 * and an included center-line layout. bind resolves the ten child ids in declaration order and
 * breaks out at the first absent one. When all are present, it wraps the included view in its own
 * binding and passes everything to the private constructor. The inflate overloads are thin
 * wrappers that inflate the item layout and then call bind, so all three entry points produce the
 * same checked object.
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

public final class ItemMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFinishTip;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field holds the binding of the included layout, not its root View, so callers reach the
   * include's children through vLine's own fields.
   */
  @NonNull
  public final IncludeLayoutCenterLineBinding vLine;

  private ItemMissionBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivIcon, @NonNull ImageView ivReceive, @NonNull TextView tvButton,
      @NonNull TextView tvDes, @NonNull TextView tvFinish, @NonNull TextView tvFinishTip,
      @NonNull TextView tvNew, @NonNull TextView tvTitle,
      @NonNull IncludeLayoutCenterLineBinding vLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.ivReceive = ivReceive;
    this.tvButton = tvButton;
    this.tvDes = tvDes;
    this.tvFinish = tvFinish;
    this.tvFinishTip = tvFinishTip;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below; the parent only informs layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The Guideline is required like every visible child, even though it serves only as a
      // constraint anchor, so removing it from the layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvFinishTip;
      TextView tvFinishTip = rootView.findViewById(id);
      if (tvFinishTip == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // At this level only the include's root is checked for presence; it is fetched as a plain
      // View because its concrete type belongs to the included layout.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }
      // This runs only after the include's root has been found, so an absent vLine is reported
      // here under its own id, and the include's children are handled by
      // IncludeLayoutCenterLineBinding.bind.
      IncludeLayoutCenterLineBinding binding_vLine = IncludeLayoutCenterLineBinding.bind(vLine);

      return new ItemMissionBinding((ConstraintLayout) rootView, guideline, ivIcon, ivReceive,
          tvButton, tvDes, tvFinish, tvFinishTip, tvNew, tvTitle, binding_vLine);
    }
    // When several ids are absent, the first in lookup order is the one reported: with tvDes and
    // tvTitle both missing, the message names tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
