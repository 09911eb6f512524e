/*
 * Binds the views of the layout_head_author layout to public final fields, so code that fills the
 * author header can use them directly. The inflate overloads build the tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Only when all are found does it call the private constructor. The
 * fields mix plain View, ImageView, TextView, LinearLayout, ConstraintLayout and a
 * CircleImageView, and each lookup needs the child's actual class to match its declared type.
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
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

/**
 * A complete instance exists only after all 31 child lookups succeed, so no field needs a null
 * check where it is used.
 */
public final class LayoutHeadAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View bgFlower;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivGender;

  /**
   * Typed as CircleImageView and assigned straight from findViewById, so the view under ivHead
   * must be of that class.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final ConstraintLayout layoutLevel;

  @NonNull
  public final ConstraintLayout layoutSendTips;

  @NonNull
  public final ConstraintLayout layoutZodiac;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionGone;

  @NonNull
  public final TextView tvCollected;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansGone;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGetExp;

  @NonNull
  public final TextView tvGetFlowerCount;

  @NonNull
  public final TextView tvGetTip;

  @NonNull
  public final TextView tvHasFlowerCount;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotSend;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvZodiac;

  /**
   * Arguments arrive in the same order as the lookups in bind, which passes them by position.
   * Reordering parameters of one type, such as two TextViews, would silently swap fields with no
   * compile error.
   */
  private LayoutHeadAuthorBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFlower,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivBg, @NonNull ImageView ivFlower,
      @NonNull ImageView ivGender, @NonNull CircleImageView ivHead, @NonNull ImageView ivLevel,
      @NonNull ImageView ivZodiac, @NonNull ConstraintLayout layoutGender,
      @NonNull LinearLayout layoutId, @NonNull ConstraintLayout layoutLevel,
      @NonNull ConstraintLayout layoutSendTips, @NonNull ConstraintLayout layoutZodiac,
      @NonNull View line, @NonNull TextView tvAttention, @NonNull TextView tvAttentionGone,
      @NonNull TextView tvCollected, @NonNull TextView tvFans, @NonNull TextView tvFansGone,
      @NonNull TextView tvFollow, @NonNull TextView tvGender, @NonNull TextView tvGetExp,
      @NonNull TextView tvGetFlowerCount, @NonNull TextView tvGetTip,
      @NonNull TextView tvHasFlowerCount, @NonNull TextView tvId, @NonNull TextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvNotSend, @NonNull TextView tvProfile,
      @NonNull TextView tvZodiac) {
    this.rootView = rootView;
    this.bgFlower = bgFlower;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBg = ivBg;
    this.ivFlower = ivFlower;
    this.ivGender = ivGender;
    this.ivHead = ivHead;
    this.ivLevel = ivLevel;
    this.ivZodiac = ivZodiac;
    this.layoutGender = layoutGender;
    this.layoutId = layoutId;
    this.layoutLevel = layoutLevel;
    this.layoutSendTips = layoutSendTips;
    this.layoutZodiac = layoutZodiac;
    this.line = line;
    this.tvAttention = tvAttention;
    this.tvAttentionGone = tvAttentionGone;
    this.tvCollected = tvCollected;
    this.tvFans = tvFans;
    this.tvFansGone = tvFansGone;
    this.tvFollow = tvFollow;
    this.tvGender = tvGender;
    this.tvGetExp = tvGetExp;
    this.tvGetFlowerCount = tvGetFlowerCount;
    this.tvGetTip = tvGetTip;
    this.tvHasFlowerCount = tvHasFlowerCount;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNotSend = tvNotSend;
    this.tvProfile = tvProfile;
    this.tvZodiac = tvZodiac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutHeadAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attachToRoot false so LayoutInflater can build layout params for the
    // root from it without adding it. The next step does the attaching instead, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_head_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHeadAuthorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the name of the missing view.
    String missingId;
    // Lookups go through the fields in alphabetical order. findViewById searches the root and all
    // its descendants, so a child nested at any depth is found.
    missingId: {
      missingId = "bgFlower";
      View bgFlower = rootView.findViewById(R.id.bgFlower);
      if (bgFlower == null) {
        break missingId;
      }

      missingId = "ivAvatarFrame";
      ImageView ivAvatarFrame = rootView.findViewById(R.id.ivAvatarFrame);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivFlower";
      ImageView ivFlower = rootView.findViewById(R.id.ivFlower);
      if (ivFlower == null) {
        break missingId;
      }

      missingId = "ivGender";
      ImageView ivGender = rootView.findViewById(R.id.ivGender);
      if (ivGender == null) {
        break missingId;
      }

      missingId = "ivHead";
      // findViewById is generic, so a view of another class under this ID fails here with a
      // ClassCastException rather than taking the NullPointerException path below.
      CircleImageView ivHead = rootView.findViewById(R.id.ivHead);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "ivLevel";
      ImageView ivLevel = rootView.findViewById(R.id.ivLevel);
      if (ivLevel == null) {
        break missingId;
      }

      missingId = "ivZodiac";
      ImageView ivZodiac = rootView.findViewById(R.id.ivZodiac);
      if (ivZodiac == null) {
        break missingId;
      }

      missingId = "layoutGender";
      ConstraintLayout layoutGender = rootView.findViewById(R.id.layoutGender);
      if (layoutGender == null) {
        break missingId;
      }

      missingId = "layoutId";
      // The same typing rule holds here: the view under layoutId must be a LinearLayout.
      LinearLayout layoutId = rootView.findViewById(R.id.layoutId);
      if (layoutId == null) {
        break missingId;
      }

      missingId = "layoutLevel";
      ConstraintLayout layoutLevel = rootView.findViewById(R.id.layoutLevel);
      if (layoutLevel == null) {
        break missingId;
      }

      missingId = "layoutSendTips";
      ConstraintLayout layoutSendTips = rootView.findViewById(R.id.layoutSendTips);
      if (layoutSendTips == null) {
        break missingId;
      }

      missingId = "layoutZodiac";
      ConstraintLayout layoutZodiac = rootView.findViewById(R.id.layoutZodiac);
      if (layoutZodiac == null) {
        break missingId;
      }

      missingId = "line";
      // Like bgFlower, line accepts any View subclass, so this lookup can fail only when the view
      // is absent.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tvAttention";
      TextView tvAttention = rootView.findViewById(R.id.tvAttention);
      if (tvAttention == null) {
        break missingId;
      }

      missingId = "tvAttentionGone";
      TextView tvAttentionGone = rootView.findViewById(R.id.tvAttentionGone);
      if (tvAttentionGone == null) {
        break missingId;
      }

      missingId = "tvCollected";
      TextView tvCollected = rootView.findViewById(R.id.tvCollected);
      if (tvCollected == null) {
        break missingId;
      }

      missingId = "tvFans";
      TextView tvFans = rootView.findViewById(R.id.tvFans);
      if (tvFans == null) {
        break missingId;
      }

      missingId = "tvFansGone";
      TextView tvFansGone = rootView.findViewById(R.id.tvFansGone);
      if (tvFansGone == null) {
        break missingId;
      }

      missingId = "tvFollow";
      TextView tvFollow = rootView.findViewById(R.id.tvFollow);
      if (tvFollow == null) {
        break missingId;
      }

      missingId = "tvGender";
      TextView tvGender = rootView.findViewById(R.id.tvGender);
      if (tvGender == null) {
        break missingId;
      }

      missingId = "tvGetExp";
      TextView tvGetExp = rootView.findViewById(R.id.tvGetExp);
      if (tvGetExp == null) {
        break missingId;
      }

      missingId = "tvGetFlowerCount";
      TextView tvGetFlowerCount = rootView.findViewById(R.id.tvGetFlowerCount);
      if (tvGetFlowerCount == null) {
        break missingId;
      }

      missingId = "tvGetTip";
      TextView tvGetTip = rootView.findViewById(R.id.tvGetTip);
      if (tvGetTip == null) {
        break missingId;
      }

      missingId = "tvHasFlowerCount";
      TextView tvHasFlowerCount = rootView.findViewById(R.id.tvHasFlowerCount);
      if (tvHasFlowerCount == null) {
        break missingId;
      }

      missingId = "tvId";
      TextView tvId = rootView.findViewById(R.id.tvId);
      if (tvId == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tvLevel);
      if (tvLevel == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNotSend";
      TextView tvNotSend = rootView.findViewById(R.id.tvNotSend);
      if (tvNotSend == null) {
        break missingId;
      }

      missingId = "tvProfile";
      TextView tvProfile = rootView.findViewById(R.id.tvProfile);
      if (tvProfile == null) {
        break missingId;
      }

      missingId = "tvZodiac";
      TextView tvZodiac = rootView.findViewById(R.id.tvZodiac);
      if (tvZodiac == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. The root cast can still throw a
      // ClassCastException if the given view is not a ConstraintLayout.
      return new LayoutHeadAuthorBinding((ConstraintLayout) rootView, bgFlower, ivAvatarFrame,
          ivBg, ivFlower, ivGender, ivHead, ivLevel, ivZodiac, layoutGender, layoutId, layoutLevel,
          layoutSendTips, layoutZodiac, line, tvAttention, tvAttentionGone, tvCollected, tvFans,
          tvFansGone, tvFollow, tvGender, tvGetExp, tvGetFlowerCount, tvGetTip, tvHasFlowerCount,
          tvId, tvLevel, tvName, tvNotSend, tvProfile, tvZodiac);
    }
    // missingId holds the last name assigned before the break. For example, when tvGetTip is
    // absent the message ends in tvGetTip, and the seven later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
