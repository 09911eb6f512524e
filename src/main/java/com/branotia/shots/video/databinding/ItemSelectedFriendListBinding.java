/*
 * Wraps the item_selected_friend_list row: an avatar, id and name texts, and a RelativeLayout, all
 * under a LinearLayout root. The inflate overloads load the layout and call bind. bind collects
 * the children by id and builds the holder. selectedFriendLayout is not looked up but taken from
 * the root itself, so getRoot and that field are the same object. A missing child makes bind throw
 * a NullPointerException naming its id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

public final class ItemSelectedFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView selectedFriendAvatar;

  @NonNull
  public final TextView selectedFriendId;

  @NonNull
  public final LinearLayout selectedFriendLayout;

  @NonNull
  public final TextView selectedFriendName;

  @NonNull
  public final RelativeLayout selectedFriendRelativeLayout;

  private ItemSelectedFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView selectedFriendAvatar, @NonNull TextView selectedFriendId,
      @NonNull LinearLayout selectedFriendLayout, @NonNull TextView selectedFriendName,
      @NonNull RelativeLayout selectedFriendRelativeLayout) {
    this.rootView = rootView;
    this.selectedFriendAvatar = selectedFriendAvatar;
    this.selectedFriendId = selectedFriendId;
    this.selectedFriendLayout = selectedFriendLayout;
    this.selectedFriendName = selectedFriendName;
    this.selectedFriendRelativeLayout = selectedFriendRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_selected_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that has an id sets it first, so the exception after the block names the first
    // absent child.
    missingId: {
      id = R.id.selected_friend_avatar;
      CircleImageView selectedFriendAvatar = rootView.findViewById(id);
      if (selectedFriendAvatar == null) {
        break missingId;
      }

      id = R.id.selected_friend_id;
      TextView selectedFriendId = rootView.findViewById(id);
      if (selectedFriendId == null) {
        break missingId;
      }

      // The root view itself is the selected_friend_layout container
      LinearLayout selectedFriendLayout = (LinearLayout) rootView;

      // id is not changed for the root cast above. A ClassCastException there comes out of bind
      // directly and never reaches the missing-id message.
      id = R.id.selected_friend_name;
      TextView selectedFriendName = rootView.findViewById(id);
      if (selectedFriendName == null) {
        break missingId;
      }

      // This lookup is last. When it fails, id holds selected_friend_RelativeLayout and the
      // message names that resource.
      id = R.id.selected_friend_RelativeLayout;
      RelativeLayout selectedFriendRelativeLayout = rootView.findViewById(id);
      if (selectedFriendRelativeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again here. The first cast, above, already guarantees
      // this one succeeds.
      return new ItemSelectedFriendListBinding((LinearLayout) rootView, selectedFriendAvatar,
          selectedFriendId, selectedFriendLayout, selectedFriendName, selectedFriendRelativeLayout);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
