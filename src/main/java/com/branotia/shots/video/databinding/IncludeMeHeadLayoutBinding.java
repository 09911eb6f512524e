/*
 * Binds the profile header layout include_me_head_layout to typed references for its labels,
 * icons, sub-layouts, avatar and button, plus a nested IncludeMeFamilyLayoutBinding for the
 * included family section. Callers get an instance through inflate, which inflates the layout and
 * delegates to bind, or they call bind directly on an existing root. bind looks each child up by
 * id in the same order the fields are declared and binds the included section through the family
 * binding's own bind. It then either returns a fully populated instance or throws, naming the
 * first id it could not find. All fields are final, so the references are fixed once bind returns.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

public final class IncludeMeHeadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so this binding
   * works only for a layout whose root is that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fansTip;

  /**
   * Unlike fansTip, followTip and likesTip, this one is a ConstraintLayout rather than a TextView,
   * matching the type its lookup in bind assigns it to.
   */
  @NonNull
  public final ConstraintLayout flowerTip;

  @NonNull
  public final TextView followTip;

  /**
   * Not a view but a second binding, built from the view found under include_family. Its fields
   * reach the family section's children, and its getRoot returns that included view.
   */
  @NonNull
  public final IncludeMeFamilyLayoutBinding includeFamily;

  /**
   * The id for this field, and for ivLevel, layoutLevel and tvLevel, is read from com.faceunity.R
   * rather than from this package's R. The lookup succeeds only when the layout's view carries
   * that same id value.
   */
  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final ImageView ivFanRank;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivInviteEnter;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMission;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final ConstraintLayout layoutDailyMission;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final ConstraintLayout layoutMyPures;

  @NonNull
  public final ConstraintLayout layoutZodiac;

  @NonNull
  public final TextView likesTip;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   * The same holds for vMissionTip and vSettingDot.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button meProfileBt;

  @NonNull
  public final CircleImageView meUserAvatar;

  @NonNull
  public final TextView meUserDes;

  @NonNull
  public final TextView meUserId;

  @NonNull
  public final TextView meUserName;

  @NonNull
  public final TextView meUserNameNull;

  @NonNull
  public final ConstraintLayout rlHeadInfo;

  @NonNull
  public final TextView tvDailyMissionProgress;

  @NonNull
  public final TextView tvDailyMissionTip;

  @NonNull
  public final TextView tvDailyMissionVCoins;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMeUserFans;

  @NonNull
  public final TextView tvMeUserFlower;

  @NonNull
  public final TextView tvMeUserFollow;

  @NonNull
  public final TextView tvMeUserPraise;

  @NonNull
  public final TextView tvMyIncome;

  @NonNull
  public final TextView tvMyPuresTip;

  @NonNull
  public final TextView tvMyVCoins;

  @NonNull
  public final TextView tvZodiac;

  @NonNull
  public final View vMissionTip;

  @NonNull
  public final View vSettingDot;

  /**
   * Only bind calls this private constructor. Its arguments are positional and many share a type,
   * so the argument order at the call in bind must match this parameter list exactly, or views
   * land in the wrong fields without any error.
   */
  private IncludeMeHeadLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansTip,
      @NonNull ConstraintLayout flowerTip, @NonNull TextView followTip,
      @NonNull IncludeMeFamilyLayoutBinding includeFamily, @NonNull ImageView ivAvatarFrame,
      @NonNull ImageView ivChangeBg, @NonNull ImageView ivFanRank, @NonNull ImageView ivGender,
      @NonNull ImageView ivInviteEnter, @NonNull ImageView ivLevel, @NonNull ImageView ivMission,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull ImageView ivWallet,
      @NonNull ImageView ivZodiac, @NonNull ConstraintLayout layoutDailyMission,
      @NonNull ConstraintLayout layoutGender, @NonNull ConstraintLayout layoutLevel,
      @NonNull ConstraintLayout layoutMyPures, @NonNull ConstraintLayout layoutZodiac,
      @NonNull TextView likesTip, @NonNull View line, @NonNull Button meProfileBt,
      @NonNull CircleImageView meUserAvatar, @NonNull TextView meUserDes,
      @NonNull TextView meUserId, @NonNull TextView meUserName, @NonNull TextView meUserNameNull,
      @NonNull ConstraintLayout rlHeadInfo, @NonNull TextView tvDailyMissionProgress,
      @NonNull TextView tvDailyMissionTip, @NonNull TextView tvDailyMissionVCoins,
      @NonNull TextView tvGender, @NonNull TextView tvLevel, @NonNull TextView tvMeUserFans,
      @NonNull TextView tvMeUserFlower, @NonNull TextView tvMeUserFollow,
      @NonNull TextView tvMeUserPraise, @NonNull TextView tvMyIncome,
      @NonNull TextView tvMyPuresTip, @NonNull TextView tvMyVCoins, @NonNull TextView tvZodiac,
      @NonNull View vMissionTip, @NonNull View vSettingDot) {
    this.rootView = rootView;
    this.fansTip = fansTip;
    this.flowerTip = flowerTip;
    this.followTip = followTip;
    this.includeFamily = includeFamily;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivChangeBg = ivChangeBg;
    this.ivFanRank = ivFanRank;
    this.ivGender = ivGender;
    this.ivInviteEnter = ivInviteEnter;
    this.ivLevel = ivLevel;
    this.ivMission = ivMission;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivWallet = ivWallet;
    this.ivZodiac = ivZodiac;
    this.layoutDailyMission = layoutDailyMission;
    this.layoutGender = layoutGender;
    this.layoutLevel = layoutLevel;
    this.layoutMyPures = layoutMyPures;
    this.layoutZodiac = layoutZodiac;
    this.likesTip = likesTip;
    this.line = line;
    this.meProfileBt = meProfileBt;
    this.meUserAvatar = meUserAvatar;
    this.meUserDes = meUserDes;
    this.meUserId = meUserId;
    this.meUserName = meUserName;
    this.meUserNameNull = meUserNameNull;
    this.rlHeadInfo = rlHeadInfo;
    this.tvDailyMissionProgress = tvDailyMissionProgress;
    this.tvDailyMissionTip = tvDailyMissionTip;
    this.tvDailyMissionVCoins = tvDailyMissionVCoins;
    this.tvGender = tvGender;
    this.tvLevel = tvLevel;
    this.tvMeUserFans = tvMeUserFans;
    this.tvMeUserFlower = tvMeUserFlower;
    this.tvMeUserFollow = tvMeUserFollow;
    this.tvMeUserPraise = tvMeUserPraise;
    this.tvMyIncome = tvMyIncome;
    this.tvMyPuresTip = tvMyPuresTip;
    this.tvMyVCoins = tvMyVCoins;
    this.tvZodiac = tvZodiac;
    this.vMissionTip = vMissionTip;
    this.vSettingDot = vSettingDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build params
    // from. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the family binding, the parent only supplies layout params here. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_me_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMeHeadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // skipping the return and reaching the throw at the end. findViewById is generic, so each
    // assignment also casts implicitly. A view of the wrong class therefore fails with
    // ClassCastException, not with the missing-view exception.
    missingId: {
      id = R.id.fans_tip;
      TextView fansTip = rootView.findViewById(id);
      if (fansTip == null) {
        break missingId;
      }

      id = R.id.flower_tip;
      ConstraintLayout flowerTip = rootView.findViewById(id);
      if (flowerTip == null) {
        break missingId;
      }

      id = R.id.follow_tip;
      TextView followTip = rootView.findViewById(id);
      if (followTip == null) {
        break missingId;
      }

      // The included section is looked up as a plain View because only its presence matters at
      // this step. A null result breaks out like any other lookup.
      id = R.id.include_family;
      View includeFamily = rootView.findViewById(id);
      if (includeFamily == null) {
        break missingId;
      }
      // Delegating to the family binding means a child missing inside the included section throws
      // from that bind, naming the family view's id, before any later field of this layout is
      // checked. The included root must also be a ConstraintLayout to pass that bind's cast.
      IncludeMeFamilyLayoutBinding binding_includeFamily = IncludeMeFamilyLayoutBinding.bind(includeFamily);

      // findViewById searches the whole subtree of rootView depth-first, including inside the
      // included family section. An id that also appeared there would match whichever view the
      // traversal reaches first.
      id = com.faceunity.R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivChangeBg;
      ImageView ivChangeBg = rootView.findViewById(id);
      if (ivChangeBg == null) {
        break missingId;
      }

      id = R.id.ivFanRank;
      ImageView ivFanRank = rootView.findViewById(id);
      if (ivFanRank == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivInviteEnter;
      ImageView ivInviteEnter = rootView.findViewById(id);
      if (ivInviteEnter == null) {
        break missingId;
      }

      // Another id from com.faceunity.R. For the level views, ivLevel, layoutLevel and tvLevel all
      // use that class, while the neighbouring lookups use this package's R.
      id = com.faceunity.R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivMission;
      ImageView ivMission = rootView.findViewById(id);
      if (ivMission == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ivZodiac;
      ImageView ivZodiac = rootView.findViewById(id);
      if (ivZodiac == null) {
        break missingId;
      }

      id = R.id.layoutDailyMission;
      ConstraintLayout layoutDailyMission = rootView.findViewById(id);
      if (layoutDailyMission == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      ConstraintLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = com.faceunity.R.id.layout_level;
      ConstraintLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layoutMyPures;
      ConstraintLayout layoutMyPures = rootView.findViewById(id);
      if (layoutMyPures == null) {
        break missingId;
      }

      id = R.id.layoutZodiac;
      ConstraintLayout layoutZodiac = rootView.findViewById(id);
      if (layoutZodiac == null) {
        break missingId;
      }

      id = R.id.likes_tip;
      TextView likesTip = rootView.findViewById(id);
      if (likesTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.me_profile_bt;
      Button meProfileBt = rootView.findViewById(id);
      if (meProfileBt == null) {
        break missingId;
      }

      id = R.id.meUserAvatar;
      CircleImageView meUserAvatar = rootView.findViewById(id);
      if (meUserAvatar == null) {
        break missingId;
      }

      id = R.id.me_user_des;
      TextView meUserDes = rootView.findViewById(id);
      if (meUserDes == null) {
        break missingId;
      }

      id = R.id.me_user_id;
      TextView meUserId = rootView.findViewById(id);
      if (meUserId == null) {
        break missingId;
      }

      id = R.id.me_user_name;
      TextView meUserName = rootView.findViewById(id);
      if (meUserName == null) {
        break missingId;
      }

      id = R.id.me_user_name_null;
      TextView meUserNameNull = rootView.findViewById(id);
      if (meUserNameNull == null) {
        break missingId;
      }

      id = R.id.rl_head_info;
      ConstraintLayout rlHeadInfo = rootView.findViewById(id);
      if (rlHeadInfo == null) {
        break missingId;
      }

      id = R.id.tvDailyMissionProgress;
      TextView tvDailyMissionProgress = rootView.findViewById(id);
      if (tvDailyMissionProgress == null) {
        break missingId;
      }

      id = R.id.tvDailyMissionTip;
      TextView tvDailyMissionTip = rootView.findViewById(id);
      if (tvDailyMissionTip == null) {
        break missingId;
      }

      id = R.id.tvDailyMissionVCoins;
      TextView tvDailyMissionVCoins = rootView.findViewById(id);
      if (tvDailyMissionVCoins == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_me_user_fans;
      TextView tvMeUserFans = rootView.findViewById(id);
      if (tvMeUserFans == null) {
        break missingId;
      }

      id = R.id.tv_me_user_flower;
      TextView tvMeUserFlower = rootView.findViewById(id);
      if (tvMeUserFlower == null) {
        break missingId;
      }

      id = R.id.tv_me_user_follow;
      TextView tvMeUserFollow = rootView.findViewById(id);
      if (tvMeUserFollow == null) {
        break missingId;
      }

      id = R.id.tv_me_user_praise;
      TextView tvMeUserPraise = rootView.findViewById(id);
      if (tvMeUserPraise == null) {
        break missingId;
      }

      id = R.id.tvMyIncome;
      TextView tvMyIncome = rootView.findViewById(id);
      if (tvMyIncome == null) {
        break missingId;
      }

      id = R.id.tvMyPuresTip;
      TextView tvMyPuresTip = rootView.findViewById(id);
      if (tvMyPuresTip == null) {
        break missingId;
      }

      id = R.id.tvMyVCoins;
      TextView tvMyVCoins = rootView.findViewById(id);
      if (tvMyVCoins == null) {
        break missingId;
      }

      id = R.id.tvZodiac;
      TextView tvZodiac = rootView.findViewById(id);
      if (tvZodiac == null) {
        break missingId;
      }

      id = R.id.vMissionTip;
      View vMissionTip = rootView.findViewById(id);
      if (vMissionTip == null) {
        break missingId;
      }

      id = R.id.vSettingDot;
      View vSettingDot = rootView.findViewById(id);
      if (vSettingDot == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type fails with
      // ClassCastException only after every child has been found.
      return new IncludeMeHeadLayoutBinding((ConstraintLayout) rootView, fansTip, flowerTip,
          followTip, binding_includeFamily, ivAvatarFrame, ivChangeBg, ivFanRank, ivGender,
          ivInviteEnter, ivLevel, ivMission, ivSetting, ivShare, ivWallet, ivZodiac,
          layoutDailyMission, layoutGender, layoutLevel, layoutMyPures, layoutZodiac, likesTip,
          line, meProfileBt, meUserAvatar, meUserDes, meUserId, meUserName, meUserNameNull,
          rlHeadInfo, tvDailyMissionProgress, tvDailyMissionTip, tvDailyMissionVCoins, tvGender,
          tvLevel, tvMeUserFans, tvMeUserFlower, tvMeUserFollow, tvMeUserPraise, tvMyIncome,
          tvMyPuresTip, tvMyVCoins, tvZodiac, vMissionTip, vSettingDot);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // has no resource name, it throws Resources.NotFoundException instead of producing the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
