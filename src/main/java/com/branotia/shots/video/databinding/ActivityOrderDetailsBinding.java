/*
 * Holds typed references to every view of the order-details layout that carries an id, so callers
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and passes it to bind, which looks up each id in a fixed order and then calls the
 * private constructor with the results. bind can also be called directly on a tree inflated
 * elsewhere. All fields are final and set once, so a binding stays tied to the one tree it was
 * built from. Lookup stops at the first absent id and throws an exception naming that id; no
 * partial binding is ever returned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Each public field refers to a view inside the tree returned by getRoot, and none is null once an
 * instance exists, because bind builds an instance only after every lookup has succeeded.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The top of the view tree. bind casts the very view it receives to ConstraintLayout, so this is
   * that same object and not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ConstraintLayout layoutOrderData;

  @NonNull
  public final ConstraintLayout layoutOrderStatus;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Like vLine, vLine1 and vProgress, this is typed as a plain View because bind does not cast it,
   * so callers needing a subclass must cast it themselves.
   */
  @NonNull
  public final View processBg;

  /**
   * Not a view but a nested binding built from the view carrying the toolbar id, giving typed
   * access to the children of that sub-tree through IncludeHeadBinding.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentsTip;

  @NonNull
  public final TextView tvDateTip;

  @NonNull
  public final TextView tvEffectTip;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderAmountTip;

  @NonNull
  public final TextView tvOrderDeliveryTime;

  @NonNull
  public final TextView tvOrderDeliveryTimeTip;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdTip;

  @NonNull
  public final TextView tvOrderStatusTip;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeTip;

  @NonNull
  public final TextView tvOrderUnpassedTip;

  @NonNull
  public final TextView tvPlayVolume;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vProgress;

  /**
   * Private, so instances come only from bind, which passes only views it has already found. The
   * parameter order must match the argument list of the single new call in bind, since many
   * parameters share the TextView type and a swap would still compile.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivGuide, @NonNull ConstraintLayout layoutOrderData,
      @NonNull ConstraintLayout layoutOrderStatus,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull View processBg,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvAdd, @NonNull TextView tvComments,
      @NonNull TextView tvCommentsTip, @NonNull TextView tvDateTip, @NonNull TextView tvEffectTip,
      @NonNull TextView tvFollowers, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberTip, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderAmountTip, @NonNull TextView tvOrderDeliveryTime,
      @NonNull TextView tvOrderDeliveryTimeTip, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderIdTip, @NonNull TextView tvOrderStatusTip,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderTimeTip,
      @NonNull TextView tvOrderUnpassedTip, @NonNull TextView tvPlayVolume,
      @NonNull TextView tvShare, @NonNull TextView tvStatus, @NonNull TextView tvStatusTip,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTip, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvViews, @NonNull View vLine, @NonNull View vLine1,
      @NonNull View vProgress) {
    // Plain assignments with no checks here; the non-null rule is enforced in bind before this
    // constructor is called.
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivGuide = ivGuide;
    this.layoutOrderData = layoutOrderData;
    this.layoutOrderStatus = layoutOrderStatus;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.processBg = processBg;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvComments = tvComments;
    this.tvCommentsTip = tvCommentsTip;
    this.tvDateTip = tvDateTip;
    this.tvEffectTip = tvEffectTip;
    this.tvFollowers = tvFollowers;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvNumberTip = tvNumberTip;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountTip = tvOrderAmountTip;
    this.tvOrderDeliveryTime = tvOrderDeliveryTime;
    this.tvOrderDeliveryTimeTip = tvOrderDeliveryTimeTip;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTip = tvOrderIdTip;
    this.tvOrderStatusTip = tvOrderStatusTip;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeTip = tvOrderTimeTip;
    this.tvOrderUnpassedTip = tvOrderUnpassedTip;
    this.tvPlayVolume = tvPlayVolume;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViews = tvViews;
    this.vLine = vLine;
    this.vLine1 = vLine1;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without layout parameters from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. A given parent still supplies layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches only within root and its descendants, so whether root was attached to
    // parent does not change what bind finds.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried. It keeps that value when a break leaves
    // the block, which lets the code after the block report exactly which view was absent.
    int id;
    // A labeled block used as an early exit. Each failed check breaks out to the throw below,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.ivCover;
      // findViewById searches rootView itself and all its descendants. A view found under the id
      // but of another class makes the cast throw ClassCastException instead of taking the break.
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = (ImageView) rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layoutOrderData;
      ConstraintLayout layoutOrderData = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOrderData == null) {
        break missingId;
      }

      id = R.id.layoutOrderStatus;
      ConstraintLayout layoutOrderStatus = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOrderStatus == null) {
        break missingId;
      }

      id = R.id.m_swipe_refresh_layout;
      SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.process_bg;
      // No cast here, so a view of any type is accepted for this id.
      View processBg = rootView.findViewById(id);
      if (processBg == null) {
        break missingId;
      }

      // The id comes from com.faceunity.R rather than this app's R, yet the search still runs
      // inside this tree, so the layout must contain a view carrying that id value.
      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is only checked for existence here; its children are then bound by
      // IncludeHeadBinding.bind, and the field keeps that nested binding rather than the view.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = (TextView) rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_comments_tip;
      TextView tvCommentsTip = (TextView) rootView.findViewById(id);
      if (tvCommentsTip == null) {
        break missingId;
      }

      id = R.id.tvDateTip;
      TextView tvDateTip = (TextView) rootView.findViewById(id);
      if (tvDateTip == null) {
        break missingId;
      }

      id = R.id.tvEffectTip;
      TextView tvEffectTip = (TextView) rootView.findViewById(id);
      if (tvEffectTip == null) {
        break missingId;
      }

      id = R.id.tv_followers;
      TextView tvFollowers = (TextView) rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // Another id taken from com.faceunity.R; its lookup and failure path are the same as for the
      // ids from this app's R.
      id = com.faceunity.R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberTip;
      TextView tvNumberTip = (TextView) rootView.findViewById(id);
      if (tvNumberTip == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = (TextView) rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderAmountTip;
      TextView tvOrderAmountTip = (TextView) rootView.findViewById(id);
      if (tvOrderAmountTip == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveryTime;
      TextView tvOrderDeliveryTime = (TextView) rootView.findViewById(id);
      if (tvOrderDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveryTimeTip;
      TextView tvOrderDeliveryTimeTip = (TextView) rootView.findViewById(id);
      if (tvOrderDeliveryTimeTip == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = (TextView) rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderIdTip;
      TextView tvOrderIdTip = (TextView) rootView.findViewById(id);
      if (tvOrderIdTip == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTip;
      TextView tvOrderStatusTip = (TextView) rootView.findViewById(id);
      if (tvOrderStatusTip == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = (TextView) rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTimeTip;
      TextView tvOrderTimeTip = (TextView) rootView.findViewById(id);
      if (tvOrderTimeTip == null) {
        break missingId;
      }

      id = R.id.tvOrderUnpassedTip;
      TextView tvOrderUnpassedTip = (TextView) rootView.findViewById(id);
      if (tvOrderUnpassedTip == null) {
        break missingId;
      }

      id = R.id.tvPlayVolume;
      TextView tvPlayVolume = (TextView) rootView.findViewById(id);
      if (tvPlayVolume == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusTip;
      TextView tvStatusTip = (TextView) rootView.findViewById(id);
      if (tvStatusTip == null) {
        break missingId;
      }

      // Also from com.faceunity.R, like toolbar and tvName.
      id = com.faceunity.R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTip;
      TextView tvTimeTip = (TextView) rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = (TextView) rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = (TextView) rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = rootView.findViewById(id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when every check passed. The cast assumes the layout's outermost element is a
      // ConstraintLayout; any other root type throws ClassCastException here, after all lookups
      // have succeeded.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, ivCover, ivGuide,
          layoutOrderData, layoutOrderStatus, mSwipeRefreshLayout, processBg, binding_toolbar,
          tvAdd, tvComments, tvCommentsTip, tvDateTip, tvEffectTip, tvFollowers, tvLike, tvName,
          tvNumber, tvNumberTip, tvOrderAmount, tvOrderAmountTip, tvOrderDeliveryTime,
          tvOrderDeliveryTimeTip, tvOrderId, tvOrderIdTip, tvOrderStatusTip, tvOrderTime,
          tvOrderTimeTip, tvOrderUnpassedTip, tvPlayVolume, tvShare, tvStatus, tvStatusTip, tvTime,
          tvTimeTip, tvVideoTitle, tvViews, vLine, vLine1, vProgress);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, if
    // every lookup before tv_add succeeded and tv_add failed, id still holds R.id.tv_add and the
    // message ends with id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller handling a missing view must catch that type; no
    // partially filled binding ever leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
