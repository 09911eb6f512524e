/*
 * Holds typed references to the views of the activity_live layout so callers can reach them
 * without repeated lookups. An instance comes only from bind, either called directly on an already
 * inflated view or reached through the two inflate overloads, which inflate the layout first. bind
 * searches for each required view by ID in a fixed order and throws on the first one it cannot
 * find, so a returned binding has every field set. The root passed to bind must be a
 * ConstraintLayout, because it is cast to that type when the binding is built.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;
import com.faceunity.ui.custom.BeautyControlView;
import com.hyphenate.easeui.modules.chat.LiveRoomChatRecyclerView;

public final class ActivityLiveBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once in the constructor and cannot be null, since bind
   * checks each lookup before calling it.
   */
  @NonNull
  public final BeautyControlView beautyControlView;

  @NonNull
  public final LiveRoomChatRecyclerView chatList;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCloseLive;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShutDown;

  @NonNull
  public final ImageView ivUserHead1;

  @NonNull
  public final ImageView ivUserHead2;

  @NonNull
  public final ImageView ivUserHead3;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final FrameLayout liveReadyLayout;

  @NonNull
  public final FrameLayout liveVideoLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvAnchorLeaveTip;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvOnlineCount;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the single caller is bind, which passes views it has already checked for null, in
   * the same order as these parameters.
   */
  private ActivityLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyControlView beautyControlView, @NonNull LiveRoomChatRecyclerView chatList,
      @NonNull RelativeLayout giftLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCloseLive, @NonNull ImageView ivGift,
      @NonNull ImageView ivMore, @NonNull ImageView ivShutDown, @NonNull ImageView ivUserHead1,
      @NonNull ImageView ivUserHead2, @NonNull ImageView ivUserHead3,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout layoutUser, @NonNull LinearLayout layoutUserInfo,
      @NonNull FrameLayout liveReadyLayout, @NonNull FrameLayout liveVideoLayout,
      @NonNull TextureView textureView, @NonNull TextView tvAnchorLeaveTip, @NonNull TextView tvEdit,
      @NonNull TextView tvFollow, @NonNull TextView tvOnlineCount, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.beautyControlView = beautyControlView;
    this.chatList = chatList;
    this.giftLayout = giftLayout;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivCloseLive = ivCloseLive;
    this.ivGift = ivGift;
    this.ivMore = ivMore;
    this.ivShutDown = ivShutDown;
    this.ivUserHead1 = ivUserHead1;
    this.ivUserHead2 = ivUserHead2;
    this.ivUserHead3 = ivUserHead3;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.layoutUser = layoutUser;
    this.layoutUserInfo = layoutUserInfo;
    this.liveReadyLayout = liveReadyLayout;
    this.liveVideoLayout = liveVideoLayout;
    this.textureView = textureView;
    this.tvAnchorLeaveTip = tvAnchorLeaveTip;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
    this.tvOnlineCount = tvOnlineCount;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Fulfils ViewBinding with a return type narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and the caller must place
    // it in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true, so inflate returns the layout
    // root rather than the parent; a non-null parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // When attachToParent is true the parent must be non-null despite its annotation, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, and a null result breaks out of this labeled
    // block past the constructor call. After a break, id still holds the ID that failed: for
    // example, if chat_list is absent, id is R.id.chat_list and the remaining 23 lookups never
    // run.
    missingId: {
      id = R.id.beauty_control_view;
      // findViewById checks rootView itself and then its descendants, so a duplicated ID resolves
      // to the first match found. The result type is inferred from the variable, so a view of
      // another class under this ID throws ClassCastException here rather than breaking out.
      BeautyControlView beautyControlView = rootView.findViewById(id);
      if (beautyControlView == null) {
        break missingId;
      }

      id = R.id.chat_list;
      LiveRoomChatRecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      RelativeLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close_live;
      ImageView ivCloseLive = rootView.findViewById(id);
      if (ivCloseLive == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_shut_down;
      ImageView ivShutDown = rootView.findViewById(id);
      if (ivShutDown == null) {
        break missingId;
      }

      // ivUserHead1 to ivUserHead3 use separate IDs and each is required, so removing any one of
      // them from the layout makes bind throw.
      id = R.id.iv_user_head1;
      ImageView ivUserHead1 = rootView.findViewById(id);
      if (ivUserHead1 == null) {
        break missingId;
      }

      id = R.id.iv_user_head2;
      ImageView ivUserHead2 = rootView.findViewById(id);
      if (ivUserHead2 == null) {
        break missingId;
      }

      id = R.id.iv_user_head3;
      ImageView ivUserHead3 = rootView.findViewById(id);
      if (ivUserHead3 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.live_ready_layout;
      FrameLayout liveReadyLayout = rootView.findViewById(id);
      if (liveReadyLayout == null) {
        break missingId;
      }

      id = R.id.live_video_layout;
      FrameLayout liveVideoLayout = rootView.findViewById(id);
      if (liveVideoLayout == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_leave_tip;
      TextView tvAnchorLeaveTip = rootView.findViewById(id);
      if (tvAnchorLeaveTip == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView tvOnlineCount = rootView.findViewById(id);
      if (tvOnlineCount == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed; the cast throws ClassCastException if the root
      // is some other view type.
      return new ActivityLiveBinding((ConstraintLayout) rootView, beautyControlView, chatList,
          giftLayout, guideline, ivAvatar, ivCloseLive, ivGift, ivMore, ivShutDown, ivUserHead1,
          ivUserHead2, ivUserHead3, layoutBottom, layoutTop, layoutUser, layoutUserInfo,
          liveReadyLayout, liveVideoLayout, textureView, tvAnchorLeaveTip, tvEdit, tvFollow,
          tvOnlineCount, tvUserId, tvUserName);
    }
    // getResourceName turns the int ID into its package:id/entry form, so a missing chat_list
    // yields a message ending in id/chat_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block stops at the first null lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
