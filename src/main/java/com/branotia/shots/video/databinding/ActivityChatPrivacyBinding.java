/*
 * Binds the chat-privacy layout, whose root is a LinearLayout, to its two switch-item views.
 * inflate inflates the layout and passes the root to bind, which finds both views in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.ArrowSwitchItemView;

public final class ActivityChatPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowSwitchItemView chatSettingBlackAccount;

  @NonNull
  public final ArrowSwitchItemView chatSettingPrivacy;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivityChatPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowSwitchItemView chatSettingBlackAccount,
      @NonNull ArrowSwitchItemView chatSettingPrivacy) {
    this.rootView = rootView;
    this.chatSettingBlackAccount = chatSettingBlackAccount;
    this.chatSettingPrivacy = chatSettingPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the addView below does the attaching, so passing
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_chat_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPrivacyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookup order decides the error: if both switches are missing, only
    // chat_setting_black_account is reported, because the break fires at the first check.
    missingId: {
      id = R.id.chat_setting_black_account;
      ArrowSwitchItemView chatSettingBlackAccount = rootView.findViewById(id);
      if (chatSettingBlackAccount == null) {
        break missingId;
      }

      id = R.id.chat_setting_privacy;
      ArrowSwitchItemView chatSettingPrivacy = rootView.findViewById(id);
      if (chatSettingPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityChatPrivacyBinding((LinearLayout) rootView, chatSettingBlackAccount,
          chatSettingPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
