/*
 * Gives typed access to the views of the select-avatar-frame layout: three images, a
 * CircleImageView, a RecyclerView, a LinearLayout and three text views. inflate produces the view
 * tree and hands it to bind, which finds every id in a fixed order, casts each view to its
 * declared class and passes them to the private constructor. An absent id ends the process with an
 * exception naming the first one missing; a view of the wrong class ends it with
 * ClassCastException.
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
import com.quarenia.common.widget.CircleImageView;

public final class ActivitySelectAvatarFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutUse;

  /**
   * Typed as CircleImageView from com.quarenia.common.widget, so the layout element must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final CircleImageView meUserAvatar;

  /**
   * Only the reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so instances come only from bind; argument order must match the new call there, since
   * several parameters share the ImageView and TextView types.
   */
  private ActivitySelectAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull LinearLayout layoutUse, @NonNull CircleImageView meUserAvatar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull TextView tvTitleTips,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.layoutUse = layoutUse;
    this.meUserAvatar = meUserAvatar;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvTitleTips = tvTitleTips;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then attaches by hand; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_select_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAvatarFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id, like ivBack, recyclerView and tvTitle, comes from com.faceunity.R, yet it is
      // still searched for only within this layout's own tree.
      id = com.faceunity.R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = (ImageView) rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = com.faceunity.R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // From this app's R. If ivAvatarFrame and ivBack were found but this lookup fails, id still
      // holds R.id.ivBg when the block is left, so the message names ivBg.
      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layoutUse;
      LinearLayout layoutUse = (LinearLayout) rootView.findViewById(id);
      if (layoutUse == null) {
        break missingId;
      }

      id = R.id.me_userAvatar;
      CircleImageView meUserAvatar = (CircleImageView) rootView.findViewById(id);
      if (meUserAvatar == null) {
        break missingId;
      }

      id = com.faceunity.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTips;
      TextView tvTitleTips = (TextView) rootView.findViewById(id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = (TextView) rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root must be a ConstraintLayout, or
      // this cast throws.
      return new ActivitySelectAvatarFrameBinding((ConstraintLayout) rootView, ivAvatarFrame,
          ivBack, ivBg, layoutUse, meUserAvatar, recyclerView, tvTitle, tvTitleTips, tvUse);
    }
    // Converts the id of the first failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
