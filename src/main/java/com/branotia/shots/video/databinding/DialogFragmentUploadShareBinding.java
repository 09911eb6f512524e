/*
 * Binds the upload-share dialog's layout to twelve typed child fields under a ConstraintLayout
 * root: eight ImageViews, one ConstraintLayout and three TextViews. Either inflate overload
 * creates the tree and passes it to bind. bind resolves the ids in declaration order and stops at
 * the first one it cannot find. It then throws NullPointerException with that id's resource name,
 * so any binding it returns has every field set. Instances hold only view references and no other
 * state.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentUploadShareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivVHot;

  @NonNull
  public final ImageView ivWhatsapp;

  /**
   * The only container-typed child. bind throws ClassCastException if the view under
   * R.id.layout_status is of another class.
   */
  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStatus;

  /**
   * Eight parameters share the ImageView type, so if bind's argument order differed from this
   * list, the code would still compile but swap views between fields.
   */
  private DialogFragmentUploadShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivSuccess, @NonNull ImageView ivTwitter,
      @NonNull ImageView ivVHot, @NonNull ImageView ivWhatsapp,
      @NonNull ConstraintLayout layoutStatus, @NonNull TextView tvFail, @NonNull TextView tvRetry,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivSuccess = ivSuccess;
    this.ivTwitter = ivTwitter;
    this.ivVHot = ivVHot;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutStatus = layoutStatus;
    this.tvFail = tvFail;
    this.tvRetry = tvRetry;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUploadShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUploadShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_upload_share, parent, false);
    // With a null parent, this branch throws NullPointerException on addView, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUploadShareBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if iv_cover is missing, the iv_close lookup succeeds, id is then set to
      // R.id.iv_cover, and the null check breaks out. The message names iv_cover, and the
      // remaining ids are never looked up.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = rootView.findViewById(id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_instagram;
      ImageView ivInstagram = rootView.findViewById(id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_twitter;
      ImageView ivTwitter = rootView.findViewById(id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.iv_v_hot;
      ImageView ivVHot = rootView.findViewById(id);
      if (ivVHot == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = rootView.findViewById(id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFragmentUploadShareBinding((ConstraintLayout) rootView, ivClose, ivCover,
          ivFacebook, ivInstagram, ivSuccess, ivTwitter, ivVHot, ivWhatsapp, layoutStatus, tvFail,
          tvRetry, tvStatus);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
