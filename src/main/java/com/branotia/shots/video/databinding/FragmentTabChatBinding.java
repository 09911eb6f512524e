/*
 * Binds the fragment_tab_chat layout, rooted at a ConstraintLayout, to two final fields: a
 * SwipeRefreshLayout and a conversation list view from the Hyphenate EaseUI library. inflate
 * builds the tree and passes it to bind, which requires both children and throws naming the first
 * ID it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout;

public final class FragmentTabChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseConversationListLayout listConversation;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private FragmentTabChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseConversationListLayout listConversation,
      @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.listConversation = listConversation;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent by hand only on request; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_tab_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabChatBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.list_conversation;
      EaseConversationListLayout listConversation = rootView.findViewById(id);
      if (listConversation == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTabChatBinding((ConstraintLayout) rootView, listConversation, srlRefresh);
    }
    // If both views were absent, list_conversation is reported, since it is checked before
    // srl_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
