/*
 * Binds the activity_mine_setting layout, whose root is a ConstraintLayout. inflate builds the
 * layout and hands its root to bind, which finds a ScrollView, one included header, seven
 * ArrowSwitchItemView rows and a logout TextView, in that order. The included header is wrapped in
 * its nested IncludeHeadBinding as soon as it is found, before the remaining rows are looked up.
 * The private constructor sets each reference once, and the fields are final.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.ArrowSwitchItemView;

public final class ActivityMineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView container;

  /**
   * This is a nested binding rather than a View; the header's child views are reached through this
   * object.
   */
  @NonNull
  public final IncludeHeadBinding includeTitle;

  /**
   * The seven row fields share one custom class, so a layout that puts a different view class
   * under any of these ids fails at assignment in bind with ClassCastException.
   */
  @NonNull
  public final ArrowSwitchItemView settingArrowItemAboutUs;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemAccount;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemClearCache;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemFeedback;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemNotify;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemPrivacy;

  @NonNull
  public final ArrowSwitchItemView settingArrowItemWifi;

  @NonNull
  public final TextView tvLogout;

  private ActivityMineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView container, @NonNull IncludeHeadBinding includeTitle,
      @NonNull ArrowSwitchItemView settingArrowItemAboutUs,
      @NonNull ArrowSwitchItemView settingArrowItemAccount,
      @NonNull ArrowSwitchItemView settingArrowItemClearCache,
      @NonNull ArrowSwitchItemView settingArrowItemFeedback,
      @NonNull ArrowSwitchItemView settingArrowItemNotify,
      @NonNull ArrowSwitchItemView settingArrowItemPrivacy,
      @NonNull ArrowSwitchItemView settingArrowItemWifi, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.container = container;
    this.includeTitle = includeTitle;
    this.settingArrowItemAboutUs = settingArrowItemAboutUs;
    this.settingArrowItemAccount = settingArrowItemAccount;
    this.settingArrowItemClearCache = settingArrowItemClearCache;
    this.settingArrowItemFeedback = settingArrowItemFeedback;
    this.settingArrowItemNotify = settingArrowItemNotify;
    this.settingArrowItemPrivacy = settingArrowItemPrivacy;
    this.settingArrowItemWifi = settingArrowItemWifi;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is always told not to attach, so it returns the layout root that bind expects.
   */
  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds views in declaration order and stops at the first missing one. Example: if
   * setting_arrow_item_notify is absent, the container, the header and the first four rows bind,
   * id holds R.id.setting_arrow_item_notify at the break, and the exception names it. The header's
   * nested binding has already been built and is discarded.
   */
  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      IncludeHeadBinding binding_includeTitle = IncludeHeadBinding.bind(includeTitle);

      id = R.id.setting_arrow_item_about_us;
      ArrowSwitchItemView settingArrowItemAboutUs = rootView.findViewById(id);
      if (settingArrowItemAboutUs == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_account;
      ArrowSwitchItemView settingArrowItemAccount = rootView.findViewById(id);
      if (settingArrowItemAccount == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_clear_cache;
      ArrowSwitchItemView settingArrowItemClearCache = rootView.findViewById(id);
      if (settingArrowItemClearCache == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_feedback;
      ArrowSwitchItemView settingArrowItemFeedback = rootView.findViewById(id);
      if (settingArrowItemFeedback == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_notify;
      ArrowSwitchItemView settingArrowItemNotify = rootView.findViewById(id);
      if (settingArrowItemNotify == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_privacy;
      ArrowSwitchItemView settingArrowItemPrivacy = rootView.findViewById(id);
      if (settingArrowItemPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_arrow_item_wifi;
      ArrowSwitchItemView settingArrowItemWifi = rootView.findViewById(id);
      if (settingArrowItemWifi == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a tree with a different top view class throws
      // ClassCastException, but only after all lookups have passed.
      return new ActivityMineSettingBinding((ConstraintLayout) rootView, container,
          binding_includeTitle, settingArrowItemAboutUs, settingArrowItemAccount,
          settingArrowItemClearCache, settingArrowItemFeedback, settingArrowItemNotify,
          settingArrowItemPrivacy, settingArrowItemWifi, tvLogout);
    }
    // Reached only through a break. id still holds the failed lookup's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
