/*
 * Holds typed references to the views of the activity_wallet layout so callers can reach them
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated tree to bind. Both paths end in bind, which resolves every
 * required view by ID and only then calls the private constructor. If any single lookup comes back
 * null, the whole bind fails with a NullPointerException naming that ID, so an instance that
 * exists has all twenty-eight view fields set. The binding keeps no other state than these final
 * references.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out only through getRoot, and it is
   * the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BannerViewPager, so the element carrying R.id.banner in the layout must be that class
   * or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ImageView ivActivity1;

  @NonNull
  public final ImageView ivActivity2;

  @NonNull
  public final ImageView ivIncomeBg;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivVCoinsBg;

  @NonNull
  public final ConstraintLayout layoutDiamomds;

  @NonNull
  public final ConstraintLayout layoutDiamomds2;

  @NonNull
  public final ConstraintLayout layoutTopStyle1;

  @NonNull
  public final ConstraintLayout layoutTopStyle2;

  @NonNull
  public final ConstraintLayout layoutVCoins;

  @NonNull
  public final ConstraintLayout layoutVCoins2;

  /**
   * Bound with an ID constant from a different package's R class, as are tvRechargeTip,
   * tvRechargeTitle and tvTermsService. The view in activity_wallet must carry an ID whose integer
   * equals that constant.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoins2;

  @NonNull
  public final TextView tvCoinsMore;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvDailyMissionTip;

  @NonNull
  public final TextView tvDiamomds;

  @NonNull
  public final TextView tvDiamomds2;

  @NonNull
  public final TextView tvLiveData;

  @NonNull
  public final TextView tvMyPuresTip;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTermsService;

  @NonNull
  public final TextView tvVSHot;

  @NonNull
  public final TextView tvWalletTitle;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. By then bind has
   * checked every argument for null, and this constructor only stores the references.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager banner,
      @NonNull ImageView ivActivity1, @NonNull ImageView ivActivity2, @NonNull ImageView ivIncomeBg,
      @NonNull ImageView ivInvite, @NonNull ImageView ivVCoinsBg,
      @NonNull ConstraintLayout layoutDiamomds, @NonNull ConstraintLayout layoutDiamomds2,
      @NonNull ConstraintLayout layoutTopStyle1, @NonNull ConstraintLayout layoutTopStyle2,
      @NonNull ConstraintLayout layoutVCoins, @NonNull ConstraintLayout layoutVCoins2,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCoins, @NonNull TextView tvCoins2,
      @NonNull TextView tvCoinsMore, @NonNull TextView tvConvert, @NonNull TextView tvDailyMissionTip,
      @NonNull TextView tvDiamomds, @NonNull TextView tvDiamomds2, @NonNull TextView tvLiveData,
      @NonNull TextView tvMyPuresTip, @NonNull TextView tvRechargeTip,
      @NonNull TextView tvRechargeTitle, @NonNull TextView tvServiceTitle,
      @NonNull TextView tvTermsService, @NonNull TextView tvVSHot, @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivActivity1 = ivActivity1;
    this.ivActivity2 = ivActivity2;
    this.ivIncomeBg = ivIncomeBg;
    this.ivInvite = ivInvite;
    this.ivVCoinsBg = ivVCoinsBg;
    this.layoutDiamomds = layoutDiamomds;
    this.layoutDiamomds2 = layoutDiamomds2;
    this.layoutTopStyle1 = layoutTopStyle1;
    this.layoutTopStyle2 = layoutTopStyle2;
    this.layoutVCoins = layoutVCoins;
    this.layoutVCoins2 = layoutVCoins2;
    this.recyclerView = recyclerView;
    this.tvCoins = tvCoins;
    this.tvCoins2 = tvCoins2;
    this.tvCoinsMore = tvCoinsMore;
    this.tvConvert = tvConvert;
    this.tvDailyMissionTip = tvDailyMissionTip;
    this.tvDiamomds = tvDiamomds;
    this.tvDiamomds2 = tvDiamomds2;
    this.tvLiveData = tvLiveData;
    this.tvMyPuresTip = tvMyPuresTip;
    this.tvRechargeTip = tvRechargeTip;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTermsService = tvTermsService;
    this.tvVSHot = tvVSHot;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps inflate returning the layout's own root
    // rather than the parent, which is the view bind must search and cast. When a parent is given,
    // it still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below, because the
    // block otherwise ends in a return.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_activity_1;
      ImageView ivActivity1 = rootView.findViewById(id);
      if (ivActivity1 == null) {
        break missingId;
      }

      id = R.id.iv_activity_2;
      ImageView ivActivity2 = rootView.findViewById(id);
      if (ivActivity2 == null) {
        break missingId;
      }

      id = R.id.iv_income_bg;
      ImageView ivIncomeBg = rootView.findViewById(id);
      if (ivIncomeBg == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_v_coins_bg;
      ImageView ivVCoinsBg = rootView.findViewById(id);
      if (ivVCoinsBg == null) {
        break missingId;
      }

      // Resource entries mix camelCase, as in layoutDiamomds, with snake_case for their paired
      // views, as in layout_diamomds_2. Each field is tied to the exact entry named here, so
      // renaming an ID in the layout means changing the matching line.
      id = R.id.layoutDiamomds;
      ConstraintLayout layoutDiamomds = rootView.findViewById(id);
      if (layoutDiamomds == null) {
        break missingId;
      }

      id = R.id.layout_diamomds_2;
      ConstraintLayout layoutDiamomds2 = rootView.findViewById(id);
      if (layoutDiamomds2 == null) {
        break missingId;
      }

      id = R.id.layoutTopStyle1;
      ConstraintLayout layoutTopStyle1 = rootView.findViewById(id);
      if (layoutTopStyle1 == null) {
        break missingId;
      }

      id = R.id.layoutTopStyle2;
      ConstraintLayout layoutTopStyle2 = rootView.findViewById(id);
      if (layoutTopStyle2 == null) {
        break missingId;
      }

      id = R.id.layoutVCoins;
      ConstraintLayout layoutVCoins = rootView.findViewById(id);
      if (layoutVCoins == null) {
        break missingId;
      }

      id = R.id.layout_v_coins_2;
      ConstraintLayout layoutVCoins2 = rootView.findViewById(id);
      if (layoutVCoins2 == null) {
        break missingId;
      }

      // findViewById compares integer IDs only, so this constant from another package's R class
      // works only if the layout's recyclerView was assigned that same value.
      id = com.faceunity.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins_2;
      TextView tvCoins2 = rootView.findViewById(id);
      if (tvCoins2 == null) {
        break missingId;
      }

      id = R.id.tv_coins_more;
      TextView tvCoinsMore = rootView.findViewById(id);
      if (tvCoinsMore == null) {
        break missingId;
      }

      id = R.id.tvConvert;
      TextView tvConvert = rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tvDailyMissionTip;
      TextView tvDailyMissionTip = rootView.findViewById(id);
      if (tvDailyMissionTip == null) {
        break missingId;
      }

      id = R.id.tv_diamomds;
      TextView tvDiamomds = rootView.findViewById(id);
      if (tvDiamomds == null) {
        break missingId;
      }

      id = R.id.tv_diamomds_2;
      TextView tvDiamomds2 = rootView.findViewById(id);
      if (tvDiamomds2 == null) {
        break missingId;
      }

      id = R.id.tv_live_data;
      TextView tvLiveData = rootView.findViewById(id);
      if (tvLiveData == null) {
        break missingId;
      }

      id = R.id.tvMyPuresTip;
      TextView tvMyPuresTip = rootView.findViewById(id);
      if (tvMyPuresTip == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvRechargeTip;
      TextView tvRechargeTip = rootView.findViewById(id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvRechargeTitle;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvTermsService;
      TextView tvTermsService = rootView.findViewById(id);
      if (tvTermsService == null) {
        break missingId;
      }

      id = R.id.tv_v_s_hot;
      TextView tvVSHot = rootView.findViewById(id);
      if (tvVSHot == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = rootView.findViewById(id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose top element is not a LinearLayout throws
      // ClassCastException after all lookups have already succeeded.
      return new ActivityWalletBinding((LinearLayout) rootView, banner, ivActivity1, ivActivity2,
          ivIncomeBg, ivInvite, ivVCoinsBg, layoutDiamomds, layoutDiamomds2, layoutTopStyle1,
          layoutTopStyle2, layoutVCoins, layoutVCoins2, recyclerView, tvCoins, tvCoins2, tvCoinsMore,
          tvConvert, tvDailyMissionTip, tvDiamomds, tvDiamomds2, tvLiveData, tvMyPuresTip,
          tvRechargeTip, tvRechargeTitle, tvServiceTitle, tvTermsService, tvVSHot, tvWalletTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
