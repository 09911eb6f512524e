/*
 * Gives typed access to the views of R.layout.activity_submit_order. inflate builds the view tree,
 * and bind finds each required child by id and passes them all to the private constructor. Callers
 * use the views through the public final fields and reach the tree itself through getRoot. The
 * header is found as a plain View and wrapped by IncludeHeadBinding.bind, so the toolbar field is
 * a nested binding rather than a view. If any child is missing, binding stops with a
 * NullPointerException that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivitySubmitOrderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built in bind from the view whose id is toolbar.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvCoinsTip;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvConsumeTip;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSelectCoin;

  @NonNull
  public final TextView tvSelectCoinTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Stays a plain View, so bind applies no cast and a view of any type with this id is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, after each of the seventeen lookups has passed its
   * null check.
   */
  private ActivitySubmitOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivGuide, @NonNull ConstraintLayout layoutBottom,
      @NonNull RecyclerView recyclerView, @NonNull IncludeHeadBinding toolbar,
      @NonNull TextView tvCoinsTip, @NonNull TextView tvConsume, @NonNull TextView tvConsumeTip,
      @NonNull TextView tvDeposit, @NonNull TextView tvMyCoins, @NonNull TextView tvName,
      @NonNull TextView tvPay, @NonNull TextView tvSelectCoin, @NonNull TextView tvSelectCoinTip,
      @NonNull TextView tvTip, @NonNull TextView tvVideoTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivGuide = ivGuide;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCoinsTip = tvCoinsTip;
    this.tvConsume = tvConsume;
    this.tvConsumeTip = tvConsumeTip;
    this.tvDeposit = tvDeposit;
    this.tvMyCoins = tvMyCoins;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvSelectCoin = tvSelectCoin;
    this.tvSelectCoinTip = tvSelectCoinTip;
    this.tvTip = tvTip;
    this.tvVideoTitle = tvVideoTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent-derived layout params until
   * the caller adds it to a container.
   */
  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // defers attaching to the addView below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the constructor. For
    // example, if ivCover and ivGuide resolve but layoutBottom does not, id is left at
    // R.id.layoutBottom, and only that id is reported even if later views are missing as well.
    missingId: {
      id = R.id.ivCover;
      // The cast follows the lookup, so a view with a matching id but the wrong type raises
      // ClassCastException instead of the missing-view message.
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = (ImageView) rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a View and null-checked before IncludeHeadBinding.bind, so the nested bind is
      // never handed null.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvCoinsTip;
      TextView tvCoinsTip = (TextView) rootView.findViewById(id);
      if (tvCoinsTip == null) {
        break missingId;
      }

      id = R.id.tvConsume;
      TextView tvConsume = (TextView) rootView.findViewById(id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tvConsumeTip;
      TextView tvConsumeTip = (TextView) rootView.findViewById(id);
      if (tvConsumeTip == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = (TextView) rootView.findViewById(id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvMyCoins;
      TextView tvMyCoins = (TextView) rootView.findViewById(id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = (TextView) rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvSelectCoin;
      TextView tvSelectCoin = (TextView) rootView.findViewById(id);
      if (tvSelectCoin == null) {
        break missingId;
      }

      id = R.id.tvSelectCoinTip;
      TextView tvSelectCoinTip = (TextView) rootView.findViewById(id);
      if (tvSelectCoinTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = (TextView) rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with ClassCastException.
      return new ActivitySubmitOrderBinding((ConstraintLayout) rootView, ivCover, ivGuide,
          layoutBottom, recyclerView, binding_toolbar, tvCoinsTip, tvConsume, tvConsumeTip,
          tvDeposit, tvMyCoins, tvName, tvPay, tvSelectCoin, tvSelectCoinTip, tvTip, tvVideoTitle,
          vLine);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
