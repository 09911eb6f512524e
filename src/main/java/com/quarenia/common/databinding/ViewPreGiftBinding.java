/*
 * Binds the views of R.layout.view_pre_gift to typed fields. inflate loads the layout and passes
 * its root to bind, which looks up nine required child views by id in a fixed order and builds the
 * instance. The first lookup returning null ends the search, and a NullPointerException names that
 * view's resource id. The ConstraintLayout root is kept both as rootView, returned by getRoot, and
 * as the public mRootView.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class ViewPreGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutName;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftX;

  @NonNull
  public final TextView tvName;

  private ViewPreGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGift,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutName,
      @NonNull ConstraintLayout mRootView, @NonNull TextView tvGiftCount,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftX, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.layoutInfo = layoutInfo;
    this.layoutName = layoutName;
    this.mRootView = mRootView;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftX = tvGiftX;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached by the inflater; a non-null parent only provides layout params, and the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_pre_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreGiftBinding bind(@NonNull View rootView) {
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

      id = R.id.layoutInfo;
      // The generic findViewById casts to the declared ConstraintLayout, so a view with this id of
      // another type throws ClassCastException instead of reaching the missing-view path.
      ConstraintLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutName;
      ConstraintLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      // This step has no null check because it uses the root itself; the cast requires the
      // inflated root to be a ConstraintLayout.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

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

      return new ViewPreGiftBinding((ConstraintLayout) rootView, bg1, ivAvatar, ivGift, layoutInfo,
          layoutName, mRootView, tvGiftCount, tvGiftName, tvGiftX, tvName);
    }
    // Only reached by a break, so id is the lookup that failed. For example, it is layoutInfo when
    // bg1, ivAvatar and ivGift were found but no view carries R.id.layoutInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
