/*
 * Binds the activity_selected_friend layout, which holds a back button, a search field, a
 * pull-to-refresh container around a list, an included empty-state block, and a title bar. bind
 * checks seven required IDs in turn. The empty-state include is wrapped in a
 * VideoAuthorTabItemEmptyBinding as soon as it is found. On success everything goes to the private
 * constructor together with the ConstraintLayout root; on the first miss, bind throws with that
 * view's resource name.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText searchSelectedFriend;

  /**
   * A nested binding for the included empty-state layout, not a View; reach its root through its
   * own getRoot.
   */
  @NonNull
  public final VideoAuthorTabItemEmptyBinding selectedFriendEmpty;

  @NonNull
  public final RecyclerView selectedFriendList;

  /**
   * Comes from the imported refresh-layout library, so the layout must declare that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout selectedFriendRefresh;

  @NonNull
  public final TextView selectedFriendTitle;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivitySelectedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull EditText searchSelectedFriend,
      @NonNull VideoAuthorTabItemEmptyBinding selectedFriendEmpty,
      @NonNull RecyclerView selectedFriendList, @NonNull SmartRefreshLayout selectedFriendRefresh,
      @NonNull TextView selectedFriendTitle, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.searchSelectedFriend = searchSelectedFriend;
    this.selectedFriendEmpty = selectedFriendEmpty;
    this.selectedFriendList = selectedFriendList;
    this.selectedFriendRefresh = selectedFriendRefresh;
    this.selectedFriendTitle = selectedFriendTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that attaching stays under this
    // method's control.
    View root = inflater.inflate(R.layout.activity_selected_friend, parent, false);
    // Requires a non-null parent when true; with false, the caller must add the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedFriendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup updates id first, so a break reports the failing view. For example, if the
    // search field is missing, the message names search_selected_friend, and no later IDs are
    // checked.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.search_selected_friend;
      // findViewById is generic, so the assignment casts the result; a view of another class under
      // this ID throws ClassCastException instead of reaching the null check.
      EditText searchSelectedFriend = rootView.findViewById(R.id.search_selected_friend);
      if (searchSelectedFriend == null) {
        break missingId;
      }

      id = R.id.selected_friend_empty;
      View selectedFriendEmpty = rootView.findViewById(R.id.selected_friend_empty);
      if (selectedFriendEmpty == null) {
        break missingId;
      }
      // The found view is the include's root; binding it here ties the empty-state child views to
      // this object.
      VideoAuthorTabItemEmptyBinding binding_selectedFriendEmpty = VideoAuthorTabItemEmptyBinding.bind(selectedFriendEmpty);

      id = R.id.selected_friend_list;
      RecyclerView selectedFriendList = rootView.findViewById(R.id.selected_friend_list);
      if (selectedFriendList == null) {
        break missingId;
      }

      id = R.id.selected_friend_refresh;
      // The refresh container wraps the list in the layout, but each is found separately by its
      // own ID, so both IDs must stay unique within the tree.
      SmartRefreshLayout selectedFriendRefresh = rootView.findViewById(R.id.selected_friend_refresh);
      if (selectedFriendRefresh == null) {
        break missingId;
      }

      id = R.id.selected_friend_title;
      TextView selectedFriendTitle = rootView.findViewById(R.id.selected_friend_title);
      if (selectedFriendTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; it is used as is and is not looked up
      // by ID.
      return new ActivitySelectedFriendBinding((ConstraintLayout) rootView, backBtn,
          searchSelectedFriend, binding_selectedFriendEmpty, selectedFriendList,
          selectedFriendRefresh, selectedFriendTitle, titleBar);
    }
    // getResourceName turns the integer ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
