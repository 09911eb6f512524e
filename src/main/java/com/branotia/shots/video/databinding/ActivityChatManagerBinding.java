/*
 * Wraps the inflated chat-manager layout in one object that holds typed references to its views,
 * so callers look each view up once rather than by ID every time. Callers use either inflate
 * overload, which inflates the layout and passes its root to bind, or call bind directly on a root
 * they already have. bind searches under the root for each view in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that ID. The fields are
 * final, so the references never change after construction.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.ArrowSwitchItemView;
import com.quarenia.common.widget.CircleImageView;

public final class ActivityChatManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowSwitchItemView chatSettingBlock;

  @NonNull
  public final ArrowSwitchItemView chatSettingNotifications;

  @NonNull
  public final ArrowSwitchItemView chatSettingPinToTop;

  @NonNull
  public final ArrowSwitchItemView chatSettingReport;

  @NonNull
  public final ConstraintLayout constrainUserInfo;

  @NonNull
  public final CircleImageView ivUserhead;

  /**
   * The header is held as a nested binding rather than a raw view; bind builds it from the view
   * found under the toolbar ID.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityChatManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowSwitchItemView chatSettingBlock,
      @NonNull ArrowSwitchItemView chatSettingNotifications,
      @NonNull ArrowSwitchItemView chatSettingPinToTop,
      @NonNull ArrowSwitchItemView chatSettingReport,
      @NonNull ConstraintLayout constrainUserInfo, @NonNull CircleImageView ivUserhead,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvName, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.chatSettingBlock = chatSettingBlock;
    this.chatSettingNotifications = chatSettingNotifications;
    this.chatSettingPinToTop = chatSettingPinToTop;
    this.chatSettingReport = chatSettingReport;
    this.constrainUserInfo = constrainUserInfo;
    this.ivUserhead = ivUserhead;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: a given parent only supplies layout params for
    // the root, and the addView below does the attaching. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_chat_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatManagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Example: if chat_setting_block is found but chat_setting_notifications is not, id still
    // holds the notifications ID when the break runs, so the exception names that view and none of
    // the later lookups run.
    missingId: {
      id = R.id.chat_setting_block;
      ArrowSwitchItemView chatSettingBlock = rootView.findViewById(id);
      if (chatSettingBlock == null) {
        break missingId;
      }

      id = R.id.chat_setting_notifications;
      ArrowSwitchItemView chatSettingNotifications = rootView.findViewById(id);
      if (chatSettingNotifications == null) {
        break missingId;
      }

      id = R.id.chat_setting_pin_to_top;
      ArrowSwitchItemView chatSettingPinToTop = rootView.findViewById(id);
      if (chatSettingPinToTop == null) {
        break missingId;
      }

      id = R.id.chat_setting_report;
      ArrowSwitchItemView chatSettingReport = rootView.findViewById(id);
      if (chatSettingReport == null) {
        break missingId;
      }

      id = R.id.constrain_user_info;
      ConstraintLayout constrainUserInfo = rootView.findViewById(id);
      if (constrainUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      CircleImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      // This ID comes from another module's R class rather than this app's, so the included header
      // in the layout must carry that ID for the lookup to succeed.
      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      // The lookups never check the root's type, so this cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityChatManagerBinding((LinearLayout) rootView, chatSettingBlock,
          chatSettingNotifications, chatSettingPinToTop, chatSettingReport, constrainUserInfo,
          ivUserhead, binding_toolbar, tvName, tvRelation);
    }
    // Reached only through a break, with id set to the view that was not found; getResourceName
    // turns the number into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
