/*
 * Holds typed references to the views of the activity_mine_about_vs layout, so callers use fields
 * instead of repeated findViewById calls. An instance comes either from one of the two inflate
 * methods, which build the view tree and then hand its root to bind, or from bind on a root
 * already inflated elsewhere. bind resolves each required child by id in a fixed order and throws
 * on the first one absent, so any instance that exists has all thirteen child fields set. The
 * fields are final and assigned once in the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityMineAboutVsBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under the id of the same name in snake case,
   * such as backBtn from R.id.back_btn; tvBottomInfo is the exception, matched to the camel-case
   * R.id.tvBottomInfo.
   */
  @NonNull
  public final TextView aboutUsNewVersionRemark;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout checkForUpdates;

  @NonNull
  public final LinearLayout communityRules;

  @NonNull
  public final LinearLayout customerTel;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final TextView tvBottomInfo;

  @NonNull
  public final TextView tvGetVersionname;

  @NonNull
  public final TextView tvGetVersionname2;

  @NonNull
  public final TextView tvTelNumber;

  @NonNull
  public final LinearLayout userAgreement;

  private ActivityMineAboutVsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutUsNewVersionRemark, @NonNull ImageView backBtn,
      @NonNull LinearLayout checkForUpdates, @NonNull LinearLayout communityRules,
      @NonNull LinearLayout customerTel, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutLogo, @NonNull LinearLayout privacyPolicy,
      @NonNull TextView tvBottomInfo, @NonNull TextView tvGetVersionname,
      @NonNull TextView tvGetVersionname2, @NonNull TextView tvTelNumber,
      @NonNull LinearLayout userAgreement) {
    this.rootView = rootView;
    this.aboutUsNewVersionRemark = aboutUsNewVersionRemark;
    this.backBtn = backBtn;
    this.checkForUpdates = checkForUpdates;
    this.communityRules = communityRules;
    this.customerTel = customerTel;
    this.ivLogo = ivLogo;
    this.layoutLogo = layoutLogo;
    this.privacyPolicy = privacyPolicy;
    this.tvBottomInfo = tvBottomInfo;
    this.tvGetVersionname = tvGetVersionname;
    this.tvGetVersionname2 = tvGetVersionname2;
    this.tvTelNumber = tvTelNumber;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineAboutVsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to produce LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAboutVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, while the parent still lets the inflater build
    // fitting LayoutParams for the root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_about_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAboutVsBinding bind(@NonNull View rootView) {
    // Always holds the last id looked up, so after a break the error path knows which view was
    // missing; if back_btn is absent, id equals R.id.back_btn there.
    int id;
    missingId: {
      id = R.id.about_us_new_version_remark;
      TextView aboutUsNewVersionRemark = rootView.findViewById(id);
      if (aboutUsNewVersionRemark == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.check_for_updates;
      LinearLayout checkForUpdates = rootView.findViewById(id);
      if (checkForUpdates == null) {
        break missingId;
      }

      id = R.id.community_rules;
      LinearLayout communityRules = rootView.findViewById(id);
      if (communityRules == null) {
        break missingId;
      }

      id = R.id.customer_tel;
      LinearLayout customerTel = rootView.findViewById(id);
      if (customerTel == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayout layoutLogo = rootView.findViewById(id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvBottomInfo;
      TextView tvBottomInfo = rootView.findViewById(id);
      if (tvBottomInfo == null) {
        break missingId;
      }

      id = R.id.tv_get_versionname;
      TextView tvGetVersionname = rootView.findViewById(id);
      if (tvGetVersionname == null) {
        break missingId;
      }

      id = R.id.tv_get_versionname2;
      TextView tvGetVersionname2 = rootView.findViewById(id);
      if (tvGetVersionname2 == null) {
        break missingId;
      }

      id = R.id.tv_tel_number;
      TextView tvTelNumber = rootView.findViewById(id);
      if (tvTelNumber == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // passes all checks and then fails with ClassCastException.
      return new ActivityMineAboutVsBinding((LinearLayout) rootView, aboutUsNewVersionRemark,
          backBtn, checkForUpdates, communityRules, customerTel, ivLogo, layoutLogo, privacyPolicy,
          tvBottomInfo, tvGetVersionname, tvGetVersionname2, tvTelNumber, userAgreement);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
