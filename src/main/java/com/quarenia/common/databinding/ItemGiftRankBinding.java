/*
 * Gives typed access to the fifteen child views of the item_gift_rank layout and its root
 * ConstraintLayout, so callers don't need their own findViewById calls. The inflate overloads
 * build the view tree and then hand it to bind. Callers can also call bind directly on a tree that
 * was already inflated from this layout. bind looks up every id once, in a fixed order, and passes
 * the results to the private constructor, which stores them in final fields. Nothing is looked up
 * again later, so the fields always refer to the tree that was passed to bind.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.R;

/**
 * One instance belongs to one inflated view tree; reusing it for another tree requires a new bind
 * call.
 */
public final class ItemGiftRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutReply;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCoinsCount;

  /**
   * Declared as EmojiconTextView, so the layout must use that class for this id; otherwise the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiconTextView tvContent;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotReplyTips;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final EmojiconTextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument found
   * a view.
   */
  private ItemGiftRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivContentBg, @NonNull ImageView ivGift, @NonNull ImageView ivRank,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutReply,
      @NonNull View line, @NonNull TextView tvCoinsCount, @NonNull EmojiconTextView tvContent,
      @NonNull TextView tvGiftCount, @NonNull TextView tvName, @NonNull TextView tvNotReplyTips,
      @NonNull TextView tvRank, @NonNull EmojiconTextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContentBg = ivContentBg;
    this.ivGift = ivGift;
    this.ivRank = ivRank;
    this.layoutContent = layoutContent;
    this.layoutReply = layoutReply;
    this.line = line;
    this.tvCoinsCount = tvCoinsCount;
    this.tvContent = tvContent;
    this.tvGiftCount = tvGiftCount;
    this.tvName = tvName;
    this.tvNotReplyTips = tvNotReplyTips;
    this.tvRank = tvRank;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, which matches the cast
   * applied in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.item_gift_rank, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Fails fast: the first missing id ends the lookups, and the later ids are never searched.
   */
  @NonNull
  public static ItemGiftRankBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      ImageView ivContentBg = rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      ConstraintLayout layoutReply = rootView.findViewById(id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = rootView.findViewById(id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiconTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotReplyTips;
      TextView tvNotReplyTips = rootView.findViewById(id);
      if (tvNotReplyTips == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvReply;
      EmojiconTextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemGiftRankBinding((ConstraintLayout) rootView, ivAvatar, ivContentBg, ivGift,
          ivRank, layoutContent, layoutReply, line, tvCoinsCount, tvContent, tvGiftCount, tvName,
          tvNotReplyTips, tvRank, tvReply, tvTime);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the
    // view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null field, which keeps the NonNull
    // annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
