/*
 * Binds the item_invite_person layout, exposing an avatar image, an avatar frame image and four
 * text views under a ConstraintLayout root. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds each child by ID in the order of its fields and throws a
 * NullPointerException naming the first ID it cannot find. Every field is final and set only in
 * the private constructor.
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

public final class ItemInvitePersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  private ItemInvitePersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarFrame, @NonNull TextView tvDes, @NonNull TextView tvFollowers,
      @NonNull TextView tvName, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.tvDes = tvDes;
    this.tvFollowers = tvFollowers;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind received, so callers work on the same bound tree.
    return rootView;
  }

  @NonNull
  public static ItemInvitePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned view this layout's root. When
    // parent is non-null, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_invite_person, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitePersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so the error always names the earliest missing view. For
      // example, with both tvDes and tvShare absent, the message names tvDes.
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all six lookups pass.
      return new ItemInvitePersonBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame,
          tvDes, tvFollowers, tvName, tvShare);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
