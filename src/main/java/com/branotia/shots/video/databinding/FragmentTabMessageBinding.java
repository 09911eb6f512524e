/*
 * Binds the fragment_tab_message layout, rooted at a ConstraintLayout, to final fields: a
 * FrameLayout container, five label TextViews whose names match five unread-count TextViews, and a
 * plain View. inflate creates the tree and passes it to bind, which looks up twelve IDs in order
 * and either builds the binding or throws naming the first absent one. The class only holds
 * references to these views; it sets no text and adds no listeners itself.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class FragmentTabMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain FrameLayout container; this class adds nothing to it, so its contents come from whoever
   * holds the binding.
   */
  @NonNull
  public final FrameLayout flMessageConversationList;

  @NonNull
  public final TextView tvMessageAtUser;

  @NonNull
  public final TextView tvMessageComment;

  @NonNull
  public final TextView tvMessageFans;

  @NonNull
  public final TextView tvMessageGift;

  @NonNull
  public final TextView tvMessageLike;

  /**
   * The unread counts are separate TextViews from the labels, so changing a count leaves the
   * matching label's text as it was.
   */
  @NonNull
  public final TextView tvUnreadCountAtUser;

  @NonNull
  public final TextView tvUnreadCountComment;

  @NonNull
  public final TextView tvUnreadCountFans;

  @NonNull
  public final TextView tvUnreadCountGift;

  @NonNull
  public final TextView tvUnreadCountLike;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMessageSplitLine2;

  private FragmentTabMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMessageConversationList, @NonNull TextView tvMessageAtUser,
      @NonNull TextView tvMessageComment, @NonNull TextView tvMessageFans,
      @NonNull TextView tvMessageGift, @NonNull TextView tvMessageLike,
      @NonNull TextView tvUnreadCountAtUser, @NonNull TextView tvUnreadCountComment,
      @NonNull TextView tvUnreadCountFans, @NonNull TextView tvUnreadCountGift,
      @NonNull TextView tvUnreadCountLike, @NonNull View viewMessageSplitLine2) {
    this.rootView = rootView;
    this.flMessageConversationList = flMessageConversationList;
    this.tvMessageAtUser = tvMessageAtUser;
    this.tvMessageComment = tvMessageComment;
    this.tvMessageFans = tvMessageFans;
    this.tvMessageGift = tvMessageGift;
    this.tvMessageLike = tvMessageLike;
    this.tvUnreadCountAtUser = tvUnreadCountAtUser;
    this.tvUnreadCountComment = tvUnreadCountComment;
    this.tvUnreadCountFans = tvUnreadCountFans;
    this.tvUnreadCountGift = tvUnreadCountGift;
    this.tvUnreadCountLike = tvUnreadCountLike;
    this.viewMessageSplitLine2 = viewMessageSplitLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it on request, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.fl_message_conversation_list;
      FrameLayout flMessageConversationList = rootView.findViewById(id);
      if (flMessageConversationList == null) {
        break missingId;
      }

      id = R.id.tv_message_at_user;
      TextView tvMessageAtUser = rootView.findViewById(id);
      if (tvMessageAtUser == null) {
        break missingId;
      }

      id = R.id.tv_message_comment;
      TextView tvMessageComment = rootView.findViewById(id);
      if (tvMessageComment == null) {
        break missingId;
      }

      id = R.id.tv_message_fans;
      TextView tvMessageFans = rootView.findViewById(id);
      if (tvMessageFans == null) {
        break missingId;
      }

      id = R.id.tv_message_gift;
      TextView tvMessageGift = rootView.findViewById(id);
      if (tvMessageGift == null) {
        break missingId;
      }

      id = R.id.tv_message_like;
      TextView tvMessageLike = rootView.findViewById(id);
      if (tvMessageLike == null) {
        break missingId;
      }

      // The counts are checked only after all five labels, so a layout lacking both
      // tv_message_like and tv_unread_count_at_user reports tv_message_like.
      id = R.id.tv_unread_count_at_user;
      TextView tvUnreadCountAtUser = rootView.findViewById(id);
      if (tvUnreadCountAtUser == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_comment;
      TextView tvUnreadCountComment = rootView.findViewById(id);
      if (tvUnreadCountComment == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_fans;
      TextView tvUnreadCountFans = rootView.findViewById(id);
      if (tvUnreadCountFans == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_gift;
      TextView tvUnreadCountGift = rootView.findViewById(id);
      if (tvUnreadCountGift == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_like;
      TextView tvUnreadCountLike = rootView.findViewById(id);
      if (tvUnreadCountLike == null) {
        break missingId;
      }

      id = R.id.view_message_split_line2;
      View viewMessageSplitLine2 = rootView.findViewById(id);
      if (viewMessageSplitLine2 == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; another root type throws a
      // ClassCastException here.
      return new FragmentTabMessageBinding((ConstraintLayout) rootView, flMessageConversationList,
          tvMessageAtUser, tvMessageComment, tvMessageFans, tvMessageGift, tvMessageLike,
          tvUnreadCountAtUser, tvUnreadCountComment, tvUnreadCountFans, tvUnreadCountGift,
          tvUnreadCountLike, viewMessageSplitLine2);
    }
    // Converts the ID to its full resource name so the exception message is readable rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
