/*
 * Wraps the view tree of the user-info dialog layout so callers reach its sixteen child views
 * through typed final fields instead of repeated lookups. Callers get an instance from inflate,
 * which builds the tree and hands it to bind, or call bind directly on a tree they already hold.
 * bind resolves every id in a fixed order and either returns a fully populated instance or throws.
 * Once an instance exists, none of its fields is null.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;

public final class DialogFragmentUserInfoBinding implements ViewBinding {
  /**
   * The layout root that bind received, returned by getRoot; bind casts it to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnAnchorFans;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final RelativeLayout btnHomePage;

  @NonNull
  public final TextView btnPrivateChat;

  @NonNull
  public final ImageView ivAnchorFans;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHostHome;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout layoutActionView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final TextView tvAnchorFans;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private so instances come only from bind, which has already null-checked every view; the
   * constructor itself only stores the references.
   */
  private DialogFragmentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnAnchorFans, @NonNull TextView btnFollow,
      @NonNull RelativeLayout btnHomePage, @NonNull TextView btnPrivateChat,
      @NonNull ImageView ivAnchorFans, @NonNull ImageView ivAvatar, @NonNull ImageView ivHostHome,
      @NonNull ImageView ivLevel, @NonNull LinearLayout layoutActionView,
      @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutLevel,
      @NonNull TextView tvAnchorFans, @NonNull TextView tvLevel, @NonNull TextView tvNickname,
      @NonNull TextView tvUserDes, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnAnchorFans = btnAnchorFans;
    this.btnFollow = btnFollow;
    this.btnHomePage = btnHomePage;
    this.btnPrivateChat = btnPrivateChat;
    this.ivAnchorFans = ivAnchorFans;
    this.ivAvatar = ivAvatar;
    this.ivHostHome = ivHostHome;
    this.ivLevel = ivLevel;
    this.layoutActionView = layoutActionView;
    this.layoutBottom = layoutBottom;
    this.layoutLevel = layoutLevel;
    this.tvAnchorFans = tvAnchorFans;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvUserDes = tvUserDes;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the tree that contains every public field of this binding.
    return rootView;
  }

  @NonNull
  public static DialogFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater only uses parent to build
    // layout params; the add happens below, and bind then works on the root alone.
    View root = inflater.inflate(R.layout.dialog_fragment_user_info, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that failed;
    // for example, if only tv_nickname is absent, the first thirteen lookups succeed and id holds
    // R.id.tv_nickname.
    missingId: {
      id = R.id.btn_anchor_fans;
      // findViewById checks the root and its descendants; if the id exists on a view of another
      // type, the cast throws ClassCastException instead of breaking out.
      RelativeLayout btnAnchorFans = (RelativeLayout) rootView.findViewById(id);
      if (btnAnchorFans == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = (TextView) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      RelativeLayout btnHomePage = (RelativeLayout) rootView.findViewById(id);
      if (btnHomePage == null) {
        break missingId;
      }

      id = R.id.btn_private_chat;
      TextView btnPrivateChat = (TextView) rootView.findViewById(id);
      if (btnPrivateChat == null) {
        break missingId;
      }

      id = R.id.iv_anchor_fans;
      ImageView ivAnchorFans = (ImageView) rootView.findViewById(id);
      if (ivAnchorFans == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_host_home;
      ImageView ivHostHome = (ImageView) rootView.findViewById(id);
      if (ivHostHome == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layout_action_view;
      LinearLayout layoutActionView = (LinearLayout) rootView.findViewById(id);
      if (layoutActionView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_level;
      ConstraintLayout layoutLevel = (ConstraintLayout) rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_fans;
      TextView tvAnchorFans = (TextView) rootView.findViewById(id);
      if (tvAnchorFans == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = (TextView) rootView.findViewById(id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new DialogFragmentUserInfoBinding((ConstraintLayout) rootView, btnAnchorFans, btnFollow,
          btnHomePage, btnPrivateChat, ivAnchorFans, ivAvatar, ivHostHome, ivLevel,
          layoutActionView, layoutBottom, layoutLevel, tvAnchorFans, tvLevel, tvNickname, tvUserDes,
          tvUserId);
    }
    // Converts the numeric id into its resource name, so the message names the view the layout
    // lacks instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no caller ever receives a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
