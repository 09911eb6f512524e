/*
 * Binds the item_recharge_list layout: a ConstraintLayout root holding one ImageView and four
 * TextViews. The inflate overloads create the tree and delegate to bind. bind checks the five ids
 * in order and builds the binding through the private constructor, which only stores the views. A
 * missing view stops the lookups and produces a NullPointerException that names that view.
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

public final class ItemRechargeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvGiveCount;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvRechargeCount;

  @NonNull
  public final TextView tvRs;

  /**
   * Arguments arrive already non-null from bind; the constructor only copies them into the final
   * fields.
   */
  private ItemRechargeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvGiveCount, @NonNull TextView tvHot, @NonNull TextView tvRechargeCount,
      @NonNull TextView tvRs) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvGiveCount = tvGiveCount;
    this.tvHot = tvHot;
    this.tvRechargeCount = tvRechargeCount;
    this.tvRs = tvRs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so any layout params set on it in XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.item_recharge_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeListBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvGiveCount;
      TextView tvGiveCount = rootView.findViewById(id);
      if (tvGiveCount == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvRechargeCount;
      TextView tvRechargeCount = rootView.findViewById(id);
      if (tvRechargeCount == null) {
        break missingId;
      }

      id = R.id.tvRs;
      TextView tvRs = rootView.findViewById(id);
      if (tvRs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemRechargeListBinding((ConstraintLayout) rootView, ivCoin, tvGiveCount, tvHot,
          tvRechargeCount, tvRs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
