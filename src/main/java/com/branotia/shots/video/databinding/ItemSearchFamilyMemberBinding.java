/*
 * Binds the item_search_family_member layout, rooted in a ConstraintLayout, to thirteen typed
 * public fields: five ImageViews, three nested ConstraintLayouts and five TextViews. inflate loads
 * the layout and, if asked, adds it to a parent before handing it to bind. bind resolves the ids
 * in declaration order and either returns a fully populated binding or throws NullPointerException
 * naming the first absent view. The ids for ivAvatar, ivAvatarFrame and tvName come from a
 * different R class than the rest, so the layout must use those exact ids.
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

public final class ItemSearchFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivFamilyAdmin;

  @NonNull
  public final ImageView ivFamilyLevel;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Declared as ConstraintLayout, so the view carrying this id must be one; the generic
   * findViewById result is cast on assignment, and a different class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutFamilyAdmin;

  @NonNull
  public final ConstraintLayout layoutFamilyLevel;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final TextView tvFamilyAdmin;

  @NonNull
  public final TextView tvFamilyLevel;

  @NonNull
  public final TextView tvHashId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  /**
   * Receives references that bind has already confirmed non-null, in lookup order.
   */
  private ItemSearchFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivFamilyAdmin, @NonNull ImageView ivFamilyLevel,
      @NonNull ImageView ivLevel, @NonNull ConstraintLayout layoutFamilyAdmin,
      @NonNull ConstraintLayout layoutFamilyLevel, @NonNull ConstraintLayout layoutLevel,
      @NonNull TextView tvFamilyAdmin, @NonNull TextView tvFamilyLevel, @NonNull TextView tvHashId,
      @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivFamilyAdmin = ivFamilyAdmin;
    this.ivFamilyLevel = ivFamilyLevel;
    this.ivLevel = ivLevel;
    this.layoutFamilyAdmin = layoutFamilyAdmin;
    this.layoutFamilyLevel = layoutFamilyLevel;
    this.layoutLevel = layoutLevel;
    this.tvFamilyAdmin = tvFamilyAdmin;
    this.tvFamilyLevel = tvFamilyLevel;
    this.tvHashId = tvHashId;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done by addView, which needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFamilyMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before every search, so a break leaves it on the missing view. For example,
    // if layoutLevel is absent, id equals R.id.layoutLevel at the break, the message names it, and
    // tvFamilyAdmin through tvName are never searched.
    missingId: {
      // This and the next lookup, plus tvName, use ids from outside com.branotia.shots.video.R.
      id = com.faceunity.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.faceunity.R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivFamilyAdmin;
      ImageView ivFamilyAdmin = rootView.findViewById(id);
      if (ivFamilyAdmin == null) {
        break missingId;
      }

      id = R.id.ivFamilyLevel;
      ImageView ivFamilyLevel = rootView.findViewById(id);
      if (ivFamilyLevel == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layoutFamilyAdmin;
      ConstraintLayout layoutFamilyAdmin = rootView.findViewById(id);
      if (layoutFamilyAdmin == null) {
        break missingId;
      }

      id = R.id.layoutFamilyLevel;
      ConstraintLayout layoutFamilyLevel = rootView.findViewById(id);
      if (layoutFamilyLevel == null) {
        break missingId;
      }

      id = R.id.layoutLevel;
      ConstraintLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.tvFamilyAdmin;
      TextView tvFamilyAdmin = rootView.findViewById(id);
      if (tvFamilyAdmin == null) {
        break missingId;
      }

      id = R.id.tvFamilyLevel;
      TextView tvFamilyLevel = rootView.findViewById(id);
      if (tvFamilyLevel == null) {
        break missingId;
      }

      id = R.id.tvHashId;
      TextView tvHashId = rootView.findViewById(id);
      if (tvHashId == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown instead
      // of the missing-view message.
      return new ItemSearchFamilyMemberBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame,
          ivFamilyAdmin, ivFamilyLevel, ivLevel, layoutFamilyAdmin, layoutFamilyLevel, layoutLevel,
          tvFamilyAdmin, tvFamilyLevel, tvHashId, tvLevel, tvName);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
