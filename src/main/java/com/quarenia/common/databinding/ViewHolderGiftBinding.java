/*
 * Binds the views of R.layout.view_holder_gift. inflate loads the layout and passes its root to
 * bind, which looks up ten required child views by id in a fixed order and builds the instance.
 * Lookups stop at the first one that returns null, and the NullPointerException names that view's
 * resource id. The RelativeLayout root appears both as rootView, returned by getRoot, and as the
 * public mRootView.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class ViewHolderGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bg1, mBg and mStar are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final View mBg;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final View mStar;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftX;

  @NonNull
  public final TextView tvName;

  private ViewHolderGiftBinding(@NonNull RelativeLayout rootView, @NonNull View bg1,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGift, @NonNull LinearLayout layoutName,
      @NonNull View mBg, @NonNull RelativeLayout mRootView, @NonNull View mStar,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName, @NonNull TextView tvGiftX,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.layoutName = layoutName;
    this.mBg = mBg;
    this.mRootView = mRootView;
    this.mStar = mStar;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftX = tvGiftX;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only lends layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg1;
      View bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.layoutName;
      // findViewById is generic, so the declared LinearLayout type sets the cast; a view with this
      // id of another type throws ClassCastException here, not the missing-view error.
      LinearLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.mBg;
      View mBg = rootView.findViewById(id);
      if (mBg == null) {
        break missingId;
      }

      // This step has no null check because it uses the root itself; the cast requires the
      // inflated root to be a RelativeLayout.
      RelativeLayout mRootView = (RelativeLayout) rootView;

      id = R.id.mStar;
      View mStar = rootView.findViewById(id);
      if (mStar == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftX;
      TextView tvGiftX = rootView.findViewById(id);
      if (tvGiftX == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewHolderGiftBinding((RelativeLayout) rootView, bg1, ivAvatar, ivGift, layoutName,
          mBg, mRootView, mStar, tvGiftCount, tvGiftName, tvGiftX, tvName);
    }
    // Only reached by a break, with id holding the failed lookup. For example, it holds tvGiftX
    // when the eight views before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
