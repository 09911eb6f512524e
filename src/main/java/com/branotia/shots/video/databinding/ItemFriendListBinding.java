/*
 * Binds the item_friend_list layout, giving access to two image views and four text views under a
 * ConstraintLayout root. The root is also exposed publicly as itemFriendRoot. inflate builds the
 * tree from the layout resource and hands its root to bind. bind resolves each child by ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. The root needs
 * no search: bind casts the passed view directly, so itemFriendRoot and the value of getRoot are
 * one and the same object.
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

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView. It is a public field, while rootView is reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout itemFriendRoot;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivItemFriendListAvatar;

  @NonNull
  public final TextView tvItemFriendListFans;

  @NonNull
  public final TextView tvItemFriendListFollow;

  @NonNull
  public final TextView tvItemFriendListId;

  @NonNull
  public final TextView tvItemFriendListName;

  private ItemFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemFriendRoot, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivItemFriendListAvatar, @NonNull TextView tvItemFriendListFans,
      @NonNull TextView tvItemFriendListFollow, @NonNull TextView tvItemFriendListId,
      @NonNull TextView tvItemFriendListName) {
    this.rootView = rootView;
    this.itemFriendRoot = itemFriendRoot;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivItemFriendListAvatar = ivItemFriendListAvatar;
    this.tvItemFriendListFans = tvItemFriendListFans;
    this.tvItemFriendListFollow = tvItemFriendListFollow;
    this.tvItemFriendListId = tvItemFriendListId;
    this.tvItemFriendListName = tvItemFriendListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view passed to bind, which is also the view stored in itemFriendRoot.
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives this layout's root rather than the parent. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException even when children are also missing.
      ConstraintLayout itemFriendRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      // The resource IDs from here on use snake_case names, while the matching fields use
      // camelCase.
      id = R.id.iv_item_friend_list_avatar;
      ImageView ivItemFriendListAvatar = rootView.findViewById(id);
      if (ivItemFriendListAvatar == null) {
        break missingId;
      }

      id = R.id.tv_item_friend_list_fans;
      TextView tvItemFriendListFans = rootView.findViewById(id);
      if (tvItemFriendListFans == null) {
        break missingId;
      }

      id = R.id.tv_item_friend_list_follow;
      TextView tvItemFriendListFollow = rootView.findViewById(id);
      if (tvItemFriendListFollow == null) {
        break missingId;
      }

      id = R.id.tv_item_friend_list_id;
      TextView tvItemFriendListId = rootView.findViewById(id);
      if (tvItemFriendListId == null) {
        break missingId;
      }

      id = R.id.tv_item_friend_list_name;
      TextView tvItemFriendListName = rootView.findViewById(id);
      if (tvItemFriendListName == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as itemFriendRoot.
      return new ItemFriendListBinding((ConstraintLayout) rootView, itemFriendRoot, ivAvatarFrame,
          ivItemFriendListAvatar, tvItemFriendListFans, tvItemFriendListFollow, tvItemFriendListId,
          tvItemFriendListName);
    }
    // id still names the first lookup that returned null. That name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
