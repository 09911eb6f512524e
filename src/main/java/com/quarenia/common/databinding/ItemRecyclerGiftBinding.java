/*
 * Binds the item_recycler_gift layout, whose FrameLayout root holds a ComboPressButton, two
 * ImageViews, three TextViews and a nested float_view subtree. The float_view subtree is not
 * stored as a plain view. bind passes it to ItemRecyclerGiftFloatBinding.bind and keeps the nested
 * binding, so that binding's icon and price views are reached through floatView. The inflate
 * overloads end in the same bind call, so the same checks apply however the binding is created.
 * The first missing view, at either level, stops binding with a NullPointerException.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;
import com.quarenia.common.widget.ComboPressButton;

/**
 * A view binding class for the layout: <code>item_recycler_gift</code>
 */
public final class ItemRecyclerGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComboPressButton comboView;

  /**
   * Holds a nested binding rather than a View; floatView.getRoot() returns the float_view
   * container itself.
   */
  @NonNull
  public final ItemRecyclerGiftFloatBinding floatView;

  @NonNull
  public final ImageView ivItemGiftIcon;

  @NonNull
  public final ImageView ivSweep;

  @NonNull
  public final TextView tvItemGiftPriceDesc;

  @NonNull
  public final TextView tvItemGiftTitle;

  @NonNull
  public final TextView tvItemGiftUnlockTag;

  /**
   * Private and fed only by bind, so floatView is always a binding already checked for its own two
   * views.
   */
  private ItemRecyclerGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ComboPressButton comboView, @NonNull ItemRecyclerGiftFloatBinding floatView,
      @NonNull ImageView ivItemGiftIcon, @NonNull ImageView ivSweep,
      @NonNull TextView tvItemGiftPriceDesc, @NonNull TextView tvItemGiftTitle,
      @NonNull TextView tvItemGiftUnlockTag) {
    this.rootView = rootView;
    this.comboView = comboView;
    this.floatView = floatView;
    this.ivItemGiftIcon = ivItemGiftIcon;
    this.ivSweep = ivSweep;
    this.tvItemGiftPriceDesc = tvItemGiftPriceDesc;
    this.tvItemGiftTitle = tvItemGiftTitle;
    this.tvItemGiftUnlockTag = tvItemGiftUnlockTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added to it separately, and only
    // when asked.
    View root = inflater.inflate(R.layout.item_recycler_gift, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerGiftBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.combo_view;
      ComboPressButton comboView = rootView.findViewById(id);
      if (comboView == null) {
        break missingId;
      }

      id = R.id.float_view;
      // Looked up as a plain View because only its presence matters here; its children are checked
      // by the nested bind.
      View floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }
      // If float_view lacks one of its own children, the nested bind throws first and names that
      // child. The ids after this point are then never checked.
      ItemRecyclerGiftFloatBinding binding_floatView = ItemRecyclerGiftFloatBinding.bind(floatView);

      id = R.id.iv_item_gift_icon;
      ImageView ivItemGiftIcon = rootView.findViewById(id);
      if (ivItemGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_sweep;
      ImageView ivSweep = rootView.findViewById(id);
      if (ivSweep == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_price_desc;
      TextView tvItemGiftPriceDesc = rootView.findViewById(id);
      if (tvItemGiftPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_title;
      TextView tvItemGiftTitle = rootView.findViewById(id);
      if (tvItemGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_unlock_tag;
      TextView tvItemGiftUnlockTag = rootView.findViewById(id);
      if (tvItemGiftUnlockTag == null) {
        break missingId;
      }

      // Reached only after every id, including both nested ones, was found; the root must be a
      // FrameLayout for the cast to succeed.
      return new ItemRecyclerGiftBinding((FrameLayout) rootView, comboView, binding_floatView,
          ivItemGiftIcon, ivSweep, tvItemGiftPriceDesc, tvItemGiftTitle, tvItemGiftUnlockTag);
    }
    // Names only ids searched in this method; a nested failure has already thrown with its own
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
