/*
 * Binds the include_my_level_head_layout layout to twenty-two typed child views plus its
 * ConstraintLayout root, so callers reach each view through a final field instead of calling
 * findViewById themselves. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required id in a fixed order and either builds an instance through the private
 * constructor or throws on the first id it cannot find. Instances never change after construction
 * and only hold references into the tree that was inflated or passed in.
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
import com.quarenia.common.widget.CircleImageView;

/**
 * As a ViewBinding, getRoot returns the view a caller attaches to the screen, and every public
 * field is a view found by id under that root.
 */
public final class IncludeMyLevelHeadLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so if the layout puts another view class under this id, bind fails
   * with a ClassCastException at the lookup rather than with the missing-view error.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivExp;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final ConstraintLayout layoutUpgrade;

  /**
   * Declared as plain View, so any view class under process_bg is accepted; the same holds for
   * vProgress.
   */
  @NonNull
  public final View processBg;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPrivileges;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveTip;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTip;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final View vProgress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores each reference as given without checking.
   */
  private IncludeMyLevelHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivExp,
      @NonNull ImageView ivLevel, @NonNull ImageView ivReceive, @NonNull ImageView ivSend,
      @NonNull ImageView ivTitle, @NonNull ConstraintLayout layoutHead,
      @NonNull ConstraintLayout layoutLevel, @NonNull ConstraintLayout layoutUpgrade,
      @NonNull View processBg, @NonNull TextView tvExp, @NonNull TextView tvLevel,
      @NonNull TextView tvNextLevel, @NonNull TextView tvPrivileges, @NonNull TextView tvProgress,
      @NonNull TextView tvReceive, @NonNull TextView tvReceiveTip, @NonNull TextView tvSend,
      @NonNull TextView tvSendTip, @NonNull TextView tvUpgrade, @NonNull View vProgress) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivExp = ivExp;
    this.ivLevel = ivLevel;
    this.ivReceive = ivReceive;
    this.ivSend = ivSend;
    this.ivTitle = ivTitle;
    this.layoutHead = layoutHead;
    this.layoutLevel = layoutLevel;
    this.layoutUpgrade = layoutUpgrade;
    this.processBg = processBg;
    this.tvExp = tvExp;
    this.tvLevel = tvLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvPrivileges = tvPrivileges;
    this.tvProgress = tvProgress;
    this.tvReceive = tvReceive;
    this.tvReceiveTip = tvReceiveTip;
    this.tvSend = tvSend;
    this.tvSendTip = tvSendTip;
    this.tvUpgrade = tvUpgrade;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so layout_ attributes on the XML root do not become
   * LayoutParams; use the three-argument form when the target container is known.
   */
  @NonNull
  public static IncludeMyLevelHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyLevelHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the root gets LayoutParams
    // of the parent's type; attaching separately below keeps the returned view the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.include_my_level_head_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root: a missing child ends in the
   * NullPointerException below, and a root that is not a ConstraintLayout fails the cast at the
   * return.
   */
  @NonNull
  public static IncludeMyLevelHeadLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was
    // absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it, and
    // the only normal exit is the return at its end.
    missingId: {
      id = R.id.avatar;
      // findViewById searches rootView and all its descendants, so views nested inside layoutHead,
      // layoutLevel or layoutUpgrade are found from the root as well.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_exp;
      ImageView ivExp = rootView.findViewById(id);
      if (ivExp == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_receive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_level;
      ConstraintLayout layoutLevel = rootView.findViewById(id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      ConstraintLayout layoutUpgrade = rootView.findViewById(id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.process_bg;
      View processBg = rootView.findViewById(id);
      if (processBg == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = rootView.findViewById(id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_privileges;
      TextView tvPrivileges = rootView.findViewById(id);
      if (tvPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = rootView.findViewById(id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvReceiveTip;
      TextView tvReceiveTip = rootView.findViewById(id);
      if (tvReceiveTip == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendTip;
      TextView tvSendTip = rootView.findViewById(id);
      if (tvSendTip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = rootView.findViewById(id);
      if (vProgress == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new IncludeMyLevelHeadLayoutBinding((ConstraintLayout) rootView, avatar, ivAvatarFrame,
          ivExp, ivLevel, ivReceive, ivSend, ivTitle, layoutHead, layoutLevel, layoutUpgrade,
          processBg, tvExp, tvLevel, tvNextLevel, tvPrivileges, tvProgress, tvReceive, tvReceiveTip,
          tvSend, tvSendTip, tvUpgrade, vProgress);
    }
    // Example: if avatar is found but ivAvatarFrame is not, the block exits with id equal to
    // R.id.ivAvatarFrame, and getResourceName turns it into the full package:id/ivAvatarFrame name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException although nothing was dereferenced, so callers see every
    // missing view as this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
