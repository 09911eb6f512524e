/*
 * Binds a feed item with a ConstraintLayout root and many children: avatar and share images, a
 * FrameLayout content area, an IjkVideoView, a LikeButton, an EmojiconTextView title, dividers and
 * a set of TextViews. bind is the single place that builds an instance. Callers reach it directly
 * or through either inflate overload, and it requires all twenty-six children to be present before
 * it calls the private constructor. Lookups run in the same order the fields are declared, and the
 * first missing id ends the search and becomes the exception message.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrotor.emojiconview.view.EmojiconTextView;
import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.like.LikeButton;

public final class ItemMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView circleAvatar;

  @NonNull
  public final FrameLayout flMomentContent;

  /**
   * Here guideline is a Space, while ItemMissionBinding binds the same R.id.guideline as a
   * Guideline, so the widget type behind this id depends on which layout is inflated.
   */
  @NonNull
  public final Space guideline;

  /**
   * The binding only holds this IjkVideoView reference and starts or releases nothing, so any
   * playback lifecycle is left to whoever uses the binding.
   */
  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivMomentCover;

  @NonNull
  public final ImageView ivShareAvatar;

  /**
   * The share area has three avatar slots (ivShareAvatar, ivShareAvatar1 and ivShareAvatar2), and
   * each is looked up separately and is required.
   */
  @NonNull
  public final ImageView ivShareAvatar1;

  @NonNull
  public final ImageView ivShareAvatar2;

  @NonNull
  public final ConstraintLayout layoutShareInfo;

  @NonNull
  public final LinearLayout layoutShareTo;

  /**
   * lbMomentThumb is a LikeButton, while tvMomentThumb below is a plain TextView; bind requires
   * both, so a layout that keeps only one of them fails.
   */
  @NonNull
  public final LikeButton lbMomentThumb;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineShare;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvMomentComment;

  @NonNull
  public final TextView tvMomentGift;

  /**
   * Despite its tv prefix this field is an ImageView, so callers set an image on it rather than
   * text, and the lookup in bind uses the same type.
   */
  @NonNull
  public final ImageView tvMomentMore;

  @NonNull
  public final TextView tvMomentName;

  @NonNull
  public final TextView tvMomentShare;

  @NonNull
  public final TextView tvMomentThumb;

  @NonNull
  public final TextView tvMomentTime;

  /**
   * The title is typed as EmojiconTextView, so callers can use that subclass's methods without
   * casting.
   */
  @NonNull
  public final EmojiconTextView tvMomentTitle;

  @NonNull
  public final TextView tvShareDes;

  @NonNull
  public final TextView tvShareName;

  /**
   * Parameter order matches the field order and the constructor call at the end of bind; swapping
   * two adjacent parameters of the same type there would still compile but would bind the wrong
   * views.
   */
  private ItemMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView circleAvatar,
      @NonNull FrameLayout flMomentContent, @NonNull Space guideline,
      @NonNull IjkVideoView ijkVideoView, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivMomentCover, @NonNull ImageView ivShareAvatar,
      @NonNull ImageView ivShareAvatar1, @NonNull ImageView ivShareAvatar2,
      @NonNull ConstraintLayout layoutShareInfo, @NonNull LinearLayout layoutShareTo,
      @NonNull LikeButton lbMomentThumb, @NonNull View lineBottom, @NonNull View lineShare,
      @NonNull TextView tvAuthorName, @NonNull TextView tvFeature, @NonNull TextView tvMomentComment,
      @NonNull TextView tvMomentGift, @NonNull ImageView tvMomentMore,
      @NonNull TextView tvMomentName, @NonNull TextView tvMomentShare,
      @NonNull TextView tvMomentThumb, @NonNull TextView tvMomentTime,
      @NonNull EmojiconTextView tvMomentTitle, @NonNull TextView tvShareDes,
      @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.circleAvatar = circleAvatar;
    this.flMomentContent = flMomentContent;
    this.guideline = guideline;
    this.ijkVideoView = ijkVideoView;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivMomentCover = ivMomentCover;
    this.ivShareAvatar = ivShareAvatar;
    this.ivShareAvatar1 = ivShareAvatar1;
    this.ivShareAvatar2 = ivShareAvatar2;
    this.layoutShareInfo = layoutShareInfo;
    this.layoutShareTo = layoutShareTo;
    this.lbMomentThumb = lbMomentThumb;
    this.lineBottom = lineBottom;
    this.lineShare = lineShare;
    this.tvAuthorName = tvAuthorName;
    this.tvFeature = tvFeature;
    this.tvMomentComment = tvMomentComment;
    this.tvMomentGift = tvMomentGift;
    this.tvMomentMore = tvMomentMore;
    this.tvMomentName = tvMomentName;
    this.tvMomentShare = tvMomentShare;
    this.tvMomentThumb = tvMomentThumb;
    this.tvMomentTime = tvMomentTime;
    this.tvMomentTitle = tvMomentTitle;
    this.tvShareDes = tvShareDes;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params; attaching happens through addView, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.circle_avatar;
      ImageView circleAvatar = rootView.findViewById(id);
      if (circleAvatar == null) {
        break missingId;
      }

      id = R.id.fl_moment_content;
      FrameLayout flMomentContent = rootView.findViewById(id);
      if (flMomentContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ijk_video_view;
      // findViewById returns a generic type, so the cast to the declared type happens at this
      // assignment; if the layout puts another widget at this id, a ClassCastException surfaces
      // here rather than the missing-view error.
      IjkVideoView ijkVideoView = rootView.findViewById(id);
      if (ijkVideoView == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_moment_cover;
      ImageView ivMomentCover = rootView.findViewById(id);
      if (ivMomentCover == null) {
        break missingId;
      }

      id = R.id.ivShareAvatar;
      ImageView ivShareAvatar = rootView.findViewById(id);
      if (ivShareAvatar == null) {
        break missingId;
      }

      id = R.id.ivShareAvatar1;
      ImageView ivShareAvatar1 = rootView.findViewById(id);
      if (ivShareAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivShareAvatar2;
      ImageView ivShareAvatar2 = rootView.findViewById(id);
      if (ivShareAvatar2 == null) {
        break missingId;
      }

      id = R.id.layout_share_info;
      ConstraintLayout layoutShareInfo = rootView.findViewById(id);
      if (layoutShareInfo == null) {
        break missingId;
      }

      id = R.id.layout_share_to;
      LinearLayout layoutShareTo = rootView.findViewById(id);
      if (layoutShareTo == null) {
        break missingId;
      }

      id = R.id.lb_moment_thumb;
      LikeButton lbMomentThumb = rootView.findViewById(id);
      if (lbMomentThumb == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = rootView.findViewById(id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      TextView tvFeature = rootView.findViewById(id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_moment_comment;
      TextView tvMomentComment = rootView.findViewById(id);
      if (tvMomentComment == null) {
        break missingId;
      }

      id = R.id.tv_moment_gift;
      TextView tvMomentGift = rootView.findViewById(id);
      if (tvMomentGift == null) {
        break missingId;
      }

      id = R.id.tv_moment_more;
      // The tv_moment_more id is fetched as an ImageView; replacing that widget in the layout with
      // a non-ImageView would break this cast.
      ImageView tvMomentMore = rootView.findViewById(id);
      if (tvMomentMore == null) {
        break missingId;
      }

      id = R.id.tv_moment_name;
      TextView tvMomentName = rootView.findViewById(id);
      if (tvMomentName == null) {
        break missingId;
      }

      id = R.id.tv_moment_share;
      TextView tvMomentShare = rootView.findViewById(id);
      if (tvMomentShare == null) {
        break missingId;
      }

      id = R.id.tv_moment_thumb;
      TextView tvMomentThumb = rootView.findViewById(id);
      if (tvMomentThumb == null) {
        break missingId;
      }

      id = R.id.tv_moment_time;
      TextView tvMomentTime = rootView.findViewById(id);
      if (tvMomentTime == null) {
        break missingId;
      }

      id = R.id.tv_moment_title;
      // The title is fetched as EmojiconTextView, so a plain TextView at tv_moment_title fails
      // this cast.
      EmojiconTextView tvMomentTitle = rootView.findViewById(id);
      if (tvMomentTitle == null) {
        break missingId;
      }

      id = R.id.tvShareDes;
      TextView tvShareDes = rootView.findViewById(id);
      if (tvShareDes == null) {
        break missingId;
      }

      id = R.id.tvShareName;
      TextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      // All twenty-six references pass positionally, in constructor order, and the root is cast to
      // ConstraintLayout, which throws if the layout's root is another type.
      return new ItemMomentBinding((ConstraintLayout) rootView, circleAvatar, flMomentContent,
          guideline, ijkVideoView, ivAvatarFrame, ivMomentCover, ivShareAvatar, ivShareAvatar1,
          ivShareAvatar2, layoutShareInfo, layoutShareTo, lbMomentThumb, lineBottom, lineShare,
          tvAuthorName, tvFeature, tvMomentComment, tvMomentGift, tvMomentMore, tvMomentName,
          tvMomentShare, tvMomentThumb, tvMomentTime, tvMomentTitle, tvShareDes, tvShareName);
    }
    // Example: with tv_moment_time and tvShareName both absent, the search stops at
    // tv_moment_time, so only that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
