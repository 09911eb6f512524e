/*
 * Wraps the item_level_privileges layout: a flower image, a locked icon, two flower-count texts
 * and a level text on a ConstraintLayout root. Each inflate call ends in bind, which fetches the
 * five children by id in order. bind stores them beside the root, which is kept both privately and
 * as the public rootview field. A missing child stops binding with a NullPointerException naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemLevelPrivilegesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivLocked;

  /**
   * The same object as the private root, assigned by casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvFlowerCountTip;

  @NonNull
  public final TextView tvLevel;

  private ItemLevelPrivilegesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlower, @NonNull ImageView ivLocked,
      @NonNull ConstraintLayout rootview, @NonNull TextView tvFlowerCount,
      @NonNull TextView tvFlowerCountTip, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivFlower = ivFlower;
    this.ivLocked = ivLocked;
    this.rootview = rootview;
    this.tvFlowerCount = tvFlowerCount;
    this.tvFlowerCountTip = tvFlowerCountTip;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then adds by hand;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_level_privileges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPrivilegesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the message. For example, a
    // layout lacking both tv_flower_count_tip and tv_level reports only tv_flower_count_tip,
    // because that lookup runs first.
    missingId: {
      id = R.id.iv_flower;
      ImageView ivFlower = rootView.findViewById(id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      ImageView ivLocked = rootView.findViewById(id);
      if (ivLocked == null) {
        break missingId;
      }

      // Set from the root itself, so it needs no null check. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      id = R.id.tv_flower_count;
      TextView tvFlowerCount = rootView.findViewById(id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_flower_count_tip;
      TextView tvFlowerCountTip = rootView.findViewById(id);
      if (tvFlowerCountTip == null) {
        break missingId;
      }

      // The level id is read from another package's R class, unlike the other ids, which come from
      // this app's R.
      id = com.faceunity.R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ItemLevelPrivilegesBinding((ConstraintLayout) rootView, ivFlower, ivLocked,
          rootview, tvFlowerCount, tvFlowerCountTip, tvLevel);
    }
    // Reached only after a break, so id names the missing view, shown in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
