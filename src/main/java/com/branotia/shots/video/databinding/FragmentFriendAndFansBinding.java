/*
 * Wraps the inflated friend-and-fans layout, whose root is itself the SmartRefreshLayout, together
 * with a RecyclerView found inside it. Both inflate overloads end in bind, which looks up the list
 * and fails fast with a NullPointerException naming the missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFriendAndFansBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerFriend;

  /**
   * Same object as the root, because bind casts the root instead of looking this view up, so it
   * can never be a separate child.
   */
  @NonNull
  public final SmartRefreshLayout refreshFriend;

  private FragmentFriendAndFansBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerFriend, @NonNull SmartRefreshLayout refreshFriend) {
    this.rootView = rootView;
    this.recyclerFriend = recyclerFriend;
    this.refreshFriend = refreshFriend;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendAndFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendAndFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that LayoutInflater returns the inflated root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_friend_and_fans, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendAndFansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerFriend;
      RecyclerView recyclerFriend = rootView.findViewById(R.id.recyclerFriend);
      if (recyclerFriend == null) {
        break missingId;
      }

      // The root must be a SmartRefreshLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      SmartRefreshLayout refreshFriend = (SmartRefreshLayout) rootView;

      return new FragmentFriendAndFansBinding((SmartRefreshLayout) rootView, recyclerFriend,
          refreshFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
