/*
 * Holds typed references to the 23 views of the item_small_video_tik_tok layout plus its
 * RelativeLayout root, so callers reach them as fields instead of repeated findViewById calls.
 * Either inflate overload creates the layout and hands its root to bind. bind finds each view by
 * id in a fixed order and builds the instance through the private constructor. bind can also be
 * called on a root that was inflated elsewhere. If any id is absent, bind throws instead of
 * returning a partly filled binding, and all fields are final and set once.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.HeartLayout;
import com.branotia.shots.video.module.widget.LeaderBoardImgView;
import com.like.LikeButton;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.widget.TikTokBufferBar;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private;
 * the view fields are public and final so callers read them without casts.
 */
public final class ItemSmallVideoTikTokBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null for any instance that exists, because bind returns
   * an instance only after all 23 lookups succeed.
   */
  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftTv;

  @NonNull
  public final HeartLayout heartLayout;

  @NonNull
  public final TikTokBufferBar itemTikBar;

  @NonNull
  public final ImageView ivHotting;

  @NonNull
  public final ImageView ivShowGiftBtn;

  @NonNull
  public final LinearLayout layoutFlipper;

  @NonNull
  public final RelativeLayout layoutShowGiftBtn;

  @NonNull
  public final LeaderBoardImgView leaderBoard;

  @NonNull
  public final LikeButton likesBtn;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final LinearLayout llLeftBottom;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final SeekBar progressVideoPlay;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final FrameLayout smallVideoDetailsContainer;

  @NonNull
  public final ImageView smallVideoDetailsThumb;

  @NonNull
  public final EmojiconTextView tvTikMusic;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewFlipper viewFlipperBottom;

  /**
   * Only bind calls this, and it passes the views in the same order as the parameters; swapping
   * two arguments of the same type, such as two of the ImageView ones, would still compile but
   * wire the wrong view to a field.
   */
  private ItemSmallVideoTikTokBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commentIv, @NonNull TextView commentTv, @NonNull ImageView giftIv,
      @NonNull TextView giftTv, @NonNull HeartLayout heartLayout,
      @NonNull TikTokBufferBar itemTikBar, @NonNull ImageView ivHotting,
      @NonNull ImageView ivShowGiftBtn, @NonNull LinearLayout layoutFlipper,
      @NonNull RelativeLayout layoutShowGiftBtn, @NonNull LeaderBoardImgView leaderBoard,
      @NonNull LikeButton likesBtn, @NonNull TextView likesTv, @NonNull LinearLayout llLeftBottom,
      @NonNull LinearLayout llRight, @NonNull SeekBar progressVideoPlay,
      @NonNull ImageView shareIv, @NonNull TextView shareTv,
      @NonNull FrameLayout smallVideoDetailsContainer, @NonNull ImageView smallVideoDetailsThumb,
      @NonNull EmojiconTextView tvTikMusic, @NonNull ViewFlipper viewFlipper,
      @NonNull ViewFlipper viewFlipperBottom) {
    this.rootView = rootView;
    this.commentIv = commentIv;
    this.commentTv = commentTv;
    this.giftIv = giftIv;
    this.giftTv = giftTv;
    this.heartLayout = heartLayout;
    this.itemTikBar = itemTikBar;
    this.ivHotting = ivHotting;
    this.ivShowGiftBtn = ivShowGiftBtn;
    this.layoutFlipper = layoutFlipper;
    this.layoutShowGiftBtn = layoutShowGiftBtn;
    this.leaderBoard = leaderBoard;
    this.likesBtn = likesBtn;
    this.likesTv = likesTv;
    this.llLeftBottom = llLeftBottom;
    this.llRight = llRight;
    this.progressVideoPlay = progressVideoPlay;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.smallVideoDetailsContainer = smallVideoDetailsContainer;
    this.smallVideoDetailsThumb = smallVideoDetailsThumb;
    this.tvTikMusic = tvTikMusic;
    this.viewFlipper = viewFlipper;
    this.viewFlipperBottom = viewFlipperBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVideoTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, lets the inflater create matching layout parameters for the root,
    // while false makes inflate return the new root itself instead of the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_small_video_tik_tok, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException here, so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to the parent
    // above.
    return bind(root);
  }

  /**
   * Looks up each view by id under rootView in field order, and on the first miss leaves the
   * labeled block with id still naming that view; for example, if comment_tv and gift_iv are both
   * absent, the error names comment_tv because it is checked first.
   */
  @NonNull
  public static ItemSmallVideoTikTokBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out of this block skips the return, so control reaches the exception only when some
    // lookup returned null.
    missingId: {
      id = R.id.comment_iv;
      ImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      TextView giftTv = rootView.findViewById(id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.heartLayout;
      HeartLayout heartLayout = rootView.findViewById(id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.item_tik_bar;
      TikTokBufferBar itemTikBar = rootView.findViewById(id);
      if (itemTikBar == null) {
        break missingId;
      }

      id = R.id.ivHotting;
      ImageView ivHotting = rootView.findViewById(id);
      if (ivHotting == null) {
        break missingId;
      }

      id = R.id.ivShowGiftBtn;
      ImageView ivShowGiftBtn = rootView.findViewById(id);
      if (ivShowGiftBtn == null) {
        break missingId;
      }

      id = R.id.layoutFlipper;
      LinearLayout layoutFlipper = rootView.findViewById(id);
      if (layoutFlipper == null) {
        break missingId;
      }

      id = R.id.layoutShowGiftBtn;
      RelativeLayout layoutShowGiftBtn = rootView.findViewById(id);
      if (layoutShowGiftBtn == null) {
        break missingId;
      }

      id = R.id.leader_board;
      LeaderBoardImgView leaderBoard = rootView.findViewById(id);
      if (leaderBoard == null) {
        break missingId;
      }

      id = R.id.likes_btn;
      LikeButton likesBtn = rootView.findViewById(id);
      if (likesBtn == null) {
        break missingId;
      }

      id = R.id.likes_tv;
      TextView likesTv = rootView.findViewById(id);
      if (likesTv == null) {
        break missingId;
      }

      id = R.id.ll_left_bottom;
      LinearLayout llLeftBottom = rootView.findViewById(id);
      if (llLeftBottom == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.progress_video_play;
      SeekBar progressVideoPlay = rootView.findViewById(id);
      if (progressVideoPlay == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.small_video_details_container;
      FrameLayout smallVideoDetailsContainer = rootView.findViewById(id);
      if (smallVideoDetailsContainer == null) {
        break missingId;
      }

      id = R.id.small_video_details_thumb;
      ImageView smallVideoDetailsThumb = rootView.findViewById(id);
      if (smallVideoDetailsThumb == null) {
        break missingId;
      }

      id = R.id.tv_tik_music;
      EmojiconTextView tvTikMusic = rootView.findViewById(id);
      if (tvTikMusic == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_flipper_bottom;
      ViewFlipper viewFlipperBottom = rootView.findViewById(id);
      if (viewFlipperBottom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the bound
      // root is not a RelativeLayout, and that check comes only after all lookups.
      return new ItemSmallVideoTikTokBinding((RelativeLayout) rootView, commentIv, commentTv,
          giftIv, giftTv, heartLayout, itemTikBar, ivHotting, ivShowGiftBtn, layoutFlipper,
          layoutShowGiftBtn, leaderBoard, likesBtn, likesTv, llLeftBottom, llRight,
          progressVideoPlay, shareIv, shareTv, smallVideoDetailsContainer, smallVideoDetailsThumb,
          tvTikMusic, viewFlipper, viewFlipperBottom);
    }
    // getResourceName turns the int id into its full name, such as
    // com.branotia.shots.video:id/comment_iv, so the message names the view instead of giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
