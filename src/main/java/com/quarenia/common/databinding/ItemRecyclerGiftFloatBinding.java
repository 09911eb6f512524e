/*
 * Binds the item_recycler_gift_float layout: a ConstraintLayout with one ImageView and one
 * TextView. ItemRecyclerGiftBinding.bind calls bind on its float_view subtree, and the inflate
 * overloads call it on a freshly inflated tree. Both ids are looked up in order under the view
 * passed in. The first one missing raises a NullPointerException that names it.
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

/**
 * A view binding class for the layout: <code>item_recycler_gift_float</code>
 */
public final class ItemRecyclerGiftFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemGiftIconFloat;

  @NonNull
  public final TextView tvItemGiftPriceDescFloat;

  /**
   * Stores the two child views found by bind together with their root.
   */
  private ItemRecyclerGiftFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemGiftIconFloat, @NonNull TextView tvItemGiftPriceDescFloat) {
    this.rootView = rootView;
    this.ivItemGiftIconFloat = ivItemGiftIconFloat;
    this.tvItemGiftPriceDescFloat = tvItemGiftPriceDescFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerGiftFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerGiftFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value returned is always the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_recycler_gift_float, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers only rootView and its descendants, so matching ids elsewhere in the window
   * are never picked up.
   */
  @NonNull
  public static ItemRecyclerGiftFloatBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_item_gift_icon_float;
      ImageView ivItemGiftIconFloat = rootView.findViewById(id);
      if (ivItemGiftIconFloat == null) {
        break missingId;
      }

      id = R.id.tv_item_gift_price_desc_float;
      TextView tvItemGiftPriceDescFloat = rootView.findViewById(id);
      if (tvItemGiftPriceDescFloat == null) {
        break missingId;
      }

      // When called from ItemRecyclerGiftBinding, rootView is the float_view element, so that
      // element must be a ConstraintLayout or this cast fails.
      return new ItemRecyclerGiftFloatBinding((ConstraintLayout) rootView, ivItemGiftIconFloat,
          tvItemGiftPriceDescFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
