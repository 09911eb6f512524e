/*
 * Holds typed references to the views of the item_recharge_list layout so callers can reach them
 * without looking each one up again. Either inflate overload builds the view tree and hands its
 * root to bind, which resolves every child by resource ID and builds the object only when all are
 * found. bind can also be called directly on a tree inflated elsewhere.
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

/**
 * Instances come only from bind, so every public field is non-null for the life of the object.
 */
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
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from that parent without adding it. A true attachToParent needs a non-null parent, or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_recharge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the name of the missing view.
    String missingId;
    // Views are checked in the order written. If tvHot and tvRs are both absent, the exception
    // names tvHot, because the block is left at the first failure.
    missingId: {
      missingId = "ivCoin";
      ImageView ivCoin = rootView.findViewById(R.id.ivCoin);
      if (ivCoin == null) {
        break missingId;
      }

      missingId = "tvGiveCount";
      TextView tvGiveCount = rootView.findViewById(R.id.tvGiveCount);
      if (tvGiveCount == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tvHot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvRechargeCount";
      TextView tvRechargeCount = rootView.findViewById(R.id.tvRechargeCount);
      if (tvRechargeCount == null) {
        break missingId;
      }

      missingId = "tvRs";
      TextView tvRs = rootView.findViewById(R.id.tvRs);
      if (tvRs == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the given root is not a ConstraintLayout, even
      // after every child lookup succeeded.
      return new ItemRechargeListBinding((ConstraintLayout) rootView, ivCoin, tvGiveCount, tvHot,
          tvRechargeCount, tvRs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
