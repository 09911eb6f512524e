/*
 * Binds the views of the activity_v_hot_details layout to typed final fields, so callers reach
 * them without their own lookups. Creation runs from inflate(inflater) through inflate(inflater,
 * parent, attach) to bind(root), and bind can also be called directly on a view that already holds
 * this layout. bind looks up each required child in a fixed order, stops at the first one not
 * found and throws with that view's resource name. The private constructor is called only when
 * every lookup has succeeded. The toolbar child is not stored as a bare view but as the
 * IncludeHeadBinding that bind builds from it.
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
 * Instances hold only final fields set once in the constructor, and each is non-null because bind
 * constructs an instance only after all lookups succeed.
 */
public final class ActivityVHotDetailsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; every other field was found
   * by searching under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutOrderCoins;

  @NonNull
  public final ConstraintLayout layoutOrderData;

  @NonNull
  public final ConstraintLayout layoutOrderOverview;

  /**
   * Holds the binding built from the included header view, not the header view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentsTip;

  @NonNull
  public final TextView tvConsumptionTip;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvCurrentTip;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderAmountTip;

  @NonNull
  public final TextView tvOrderOverviewTip;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeTip;

  @NonNull
  public final TextView tvPlayVolume;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTotalInteraction;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViewOrder;

  @NonNull
  public final TextView tvViewOrderTip;

  @NonNull
  public final TextView tvViews;

  /**
   * Typed as plain View, so only View methods are available on vLine and vLine2 without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null check;
   * the constructor stores them without further checks.
   */
  private ActivityVHotDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout layoutOrderCoins, @NonNull ConstraintLayout layoutOrderData,
      @NonNull ConstraintLayout layoutOrderOverview, @NonNull IncludeHeadBinding toolbar,
      @NonNull TextView tvAdd, @NonNull TextView tvCoins, @NonNull TextView tvComments,
      @NonNull TextView tvCommentsTip, @NonNull TextView tvConsumptionTip,
      @NonNull TextView tvCurrentStatus, @NonNull TextView tvCurrentTip,
      @NonNull TextView tvDateTip, @NonNull TextView tvDelivery, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmpty1, @NonNull TextView tvEmpty2, @NonNull TextView tvFollowers,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderAmountTip, @NonNull TextView tvOrderOverviewTip,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderTimeTip,
      @NonNull TextView tvPlayVolume, @NonNull TextView tvShare, @NonNull TextView tvTotalInteraction,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvViewOrder, @NonNull TextView tvViewOrderTip,
      @NonNull TextView tvViews, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutOrderCoins = layoutOrderCoins;
    this.layoutOrderData = layoutOrderData;
    this.layoutOrderOverview = layoutOrderOverview;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvCoins = tvCoins;
    this.tvComments = tvComments;
    this.tvCommentsTip = tvCommentsTip;
    this.tvConsumptionTip = tvConsumptionTip;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvCurrentTip = tvCurrentTip;
    this.tvDateTip = tvDateTip;
    this.tvDelivery = tvDelivery;
    this.tvEmpty = tvEmpty;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvFollowers = tvFollowers;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountTip = tvOrderAmountTip;
    this.tvOrderOverviewTip = tvOrderOverviewTip;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeTip = tvOrderTimeTip;
    this.tvPlayVolume = tvPlayVolume;
    this.tvShare = tvShare;
    this.tvTotalInteraction = tvTotalInteraction;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViewOrder = tvViewOrder;
    this.tvViewOrderTip = tvViewOrderTip;
    this.tvViews = tvViews;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVHotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params generated from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVHotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, even when attachToParent is true; parent is still passed
    // so LayoutInflater can generate layout params for the root from it, and the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_v_hot_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVHotDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the id of the first view
    // that was not found, and the code after the block can name it.
    int id;
    // The labeled block works as a forward jump: any failed lookup breaks out to the throw at the
    // end, and the return inside is reached only when all 34 lookups succeed.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Example: if layoutOrderCoins is absent, id equals R.id.layoutOrderCoins at the break,
      // ivCover has already been found, the remaining lookups never run, and the exception names
      // layoutOrderCoins.
      id = R.id.layoutOrderCoins;
      ConstraintLayout layoutOrderCoins = rootView.findViewById(id);
      if (layoutOrderCoins == null) {
        break missingId;
      }

      id = R.id.layoutOrderData;
      ConstraintLayout layoutOrderData = rootView.findViewById(id);
      if (layoutOrderData == null) {
        break missingId;
      }

      id = R.id.layoutOrderOverview;
      ConstraintLayout layoutOrderOverview = rootView.findViewById(id);
      if (layoutOrderOverview == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than this app's R, but the view
      // must still sit under rootView.
      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so IncludeHeadBinding.bind is never handed null
      // here.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvCommentsTip;
      TextView tvCommentsTip = rootView.findViewById(id);
      if (tvCommentsTip == null) {
        break missingId;
      }

      id = R.id.tvConsumptionTip;
      TextView tvConsumptionTip = rootView.findViewById(id);
      if (tvConsumptionTip == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = rootView.findViewById(id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvCurrentTip;
      TextView tvCurrentTip = rootView.findViewById(id);
      if (tvCurrentTip == null) {
        break missingId;
      }

      id = R.id.tvDateTip;
      TextView tvDateTip = rootView.findViewById(id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty1;
      TextView tvEmpty1 = rootView.findViewById(id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvEmpty2;
      TextView tvEmpty2 = rootView.findViewById(id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // Like toolbar, tvName's id comes from the other package's R class, while the ids around it
      // use this app's R.
      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderAmountTip;
      TextView tvOrderAmountTip = rootView.findViewById(id);
      if (tvOrderAmountTip == null) {
        break missingId;
      }

      id = R.id.tvOrderOverviewTip;
      TextView tvOrderOverviewTip = rootView.findViewById(id);
      if (tvOrderOverviewTip == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTimeTip;
      TextView tvOrderTimeTip = rootView.findViewById(id);
      if (tvOrderTimeTip == null) {
        break missingId;
      }

      id = R.id.tvPlayVolume;
      TextView tvPlayVolume = rootView.findViewById(id);
      if (tvPlayVolume == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTotalInteraction;
      TextView tvTotalInteraction = rootView.findViewById(id);
      if (tvTotalInteraction == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvViewOrder;
      TextView tvViewOrder = rootView.findViewById(id);
      if (tvViewOrder == null) {
        break missingId;
      }

      id = R.id.tvViewOrderTip;
      TextView tvViewOrderTip = rootView.findViewById(id);
      if (tvViewOrderTip == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view resolved.
      id = R.id.vLine2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast happens only here, so a missing child is reported first; if every child is found
      // but the root is not a ConstraintLayout, a ClassCastException is thrown instead.
      return new ActivityVHotDetailsBinding((ConstraintLayout) rootView, ivCover,
          layoutOrderCoins, layoutOrderData, layoutOrderOverview, binding_toolbar, tvAdd,
          tvCoins, tvComments, tvCommentsTip, tvConsumptionTip, tvCurrentStatus, tvCurrentTip,
          tvDateTip, tvDelivery, tvEmpty, tvEmpty1, tvEmpty2, tvFollowers, tvLike, tvName,
          tvOrderAmount, tvOrderAmountTip, tvOrderOverviewTip, tvOrderTime, tvOrderTimeTip,
          tvPlayVolume, tvShare, tvTotalInteraction, tvVideoTitle, tvViewOrder, tvViewOrderTip,
          tvViews, vLine, vLine2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that guards
    // against a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
