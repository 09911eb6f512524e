/*
 * View binding for the finish-live screen. It inflates the layout once and finds each required
 * child by id, holding them as final fields so callers never call findViewById themselves. inflate
 * builds the view tree without attaching it and then delegates to bind. bind checks every id in a
 * fixed order and either returns a fully populated binding or throws naming the first id it could
 * not find. The layout root must be a ConstraintLayout, which is exposed through both getRoot and
 * the rootView field.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;

public final class ActivityFinishLiveBinding implements ViewBinding {
  /**
   * Same object as the public rootView field, because bind passes the root view for both; getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each public field holds a view found by bind, so none is null once a binding exists.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final ConstraintLayout itemMoreData;

  @NonNull
  public final ConstraintLayout itemMyWallet;

  @NonNull
  public final ConstraintLayout itemQuestionFeedback;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcAudience;

  @NonNull
  public final ImageView ivIcDiamond;

  @NonNull
  public final TextView modelTitle;

  /**
   * Unlike the other fields, this is the root itself, cast in bind rather than found by id, so it
   * has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAudienceSize;

  @NonNull
  public final TextView tvDiamondHarvest;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvGiftGiversNum;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTips;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSpeakersNum;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewMiddle;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Private, so every instance comes from bind, which has already checked that all of the views
   * exist.
   */
  private ActivityFinishLiveBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ScrollView container, @NonNull ConstraintLayout itemMoreData,
      @NonNull ConstraintLayout itemMyWallet, @NonNull ConstraintLayout itemQuestionFeedback,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivIcAudience,
      @NonNull ImageView ivIcDiamond, @NonNull TextView modelTitle,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvAudienceSize,
      @NonNull TextView tvDiamondHarvest, @NonNull TextView tvFansNum,
      @NonNull TextView tvGiftGiversNum, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTips, @NonNull TextView tvNickname, @NonNull TextView tvSpeakersNum,
      @NonNull LinearLayout viewBottom, @NonNull ConstraintLayout viewMiddle,
      @NonNull ConstraintLayout viewTop) {
    this.rootView_ = rootView_;
    this.container = container;
    this.itemMoreData = itemMoreData;
    this.itemMyWallet = itemMyWallet;
    this.itemQuestionFeedback = itemQuestionFeedback;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivIcAudience = ivIcAudience;
    this.ivIcDiamond = ivIcDiamond;
    this.modelTitle = modelTitle;
    this.rootView = rootView;
    this.tvAudienceSize = tvAudienceSize;
    this.tvDiamondHarvest = tvDiamondHarvest;
    this.tvFansNum = tvFansNum;
    this.tvGiftGiversNum = tvGiftGiversNum;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTips = tvLiveTips;
    this.tvNickname = tvNickname;
    this.tvSpeakersNum = tvSpeakersNum;
    this.viewBottom = viewBottom;
    this.viewMiddle = viewMiddle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFinishLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind sees the inflated root
    // rather than the parent; attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_finish_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the single throw after the block serves every lookup.
    missingId: {
      // findViewById searches the whole subtree, and the lookups run in this fixed order, so the
      // error names the first missing id in this sequence, not every missing one.
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_more_data;
      ConstraintLayout itemMoreData = rootView.findViewById(id);
      if (itemMoreData == null) {
        break missingId;
      }

      id = R.id.item_my_wallet;
      ConstraintLayout itemMyWallet = rootView.findViewById(id);
      if (itemMyWallet == null) {
        break missingId;
      }

      id = R.id.item_question_feedback;
      ConstraintLayout itemQuestionFeedback = rootView.findViewById(id);
      if (itemQuestionFeedback == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ic_audience;
      ImageView ivIcAudience = rootView.findViewById(id);
      if (ivIcAudience == null) {
        break missingId;
      }

      id = R.id.iv_ic_diamond;
      ImageView ivIcDiamond = rootView.findViewById(id);
      if (ivIcDiamond == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = rootView.findViewById(id);
      if (modelTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_audience_size;
      TextView tvAudienceSize = rootView.findViewById(id);
      if (tvAudienceSize == null) {
        break missingId;
      }

      id = R.id.tv_diamond_harvest;
      TextView tvDiamondHarvest = rootView.findViewById(id);
      if (tvDiamondHarvest == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_givers_num;
      TextView tvGiftGiversNum = rootView.findViewById(id);
      if (tvGiftGiversNum == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_tips;
      TextView tvLiveTips = rootView.findViewById(id);
      if (tvLiveTips == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_speakers_num;
      TextView tvSpeakersNum = rootView.findViewById(id);
      if (tvSpeakersNum == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_middle;
      ConstraintLayout viewMiddle = rootView.findViewById(id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.view_top;
      ConstraintLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for rootView_, so rootView_
      // and rootView hold the same object.
      return new ActivityFinishLiveBinding((ConstraintLayout) rootView, container, itemMoreData,
          itemMyWallet, itemQuestionFeedback, ivAvatar, ivClose, ivIcAudience, ivIcDiamond,
          modelTitle, rootLayout, tvAudienceSize, tvDiamondHarvest, tvFansNum, tvGiftGiversNum,
          tvLiveTime, tvLiveTips, tvNickname, tvSpeakersNum, viewBottom, viewMiddle, viewTop);
    }
    // getResourceName returns the id in package:type/entry form, ending in id/tv_nickname when
    // that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout edit that drops or renames any listed id breaks at bind time
    // rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
