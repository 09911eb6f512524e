/*
 * Binds the convert-to-coins layout, whose root is a ConstraintLayout, to typed references for its
 * header image, income texts, loading view, refresh container and list. inflate inflates the
 * layout and passes the root to bind, which finds each view in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. mRootView is never looked up: bind
 * takes it from the root itself, so mRootView and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityConvert2CoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout mLoadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Holds the same object as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView tvIncomeCount;

  @NonNull
  public final TextView tvIncomeTips;

  @NonNull
  public final TextView tvIncomeUnit;

  @NonNull
  public final TextView tvTitleTips;

  private ActivityConvert2CoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
      @NonNull ConstraintLayout mRootView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull TextView tvIncomeCount, @NonNull TextView tvIncomeTips, @NonNull TextView tvIncomeUnit,
      @NonNull TextView tvTitleTips) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.layoutTop = layoutTop;
    this.mLoadingView = mLoadingView;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tvIncomeCount = tvIncomeCount;
    this.tvIncomeTips = tvIncomeTips;
    this.tvIncomeUnit = tvIncomeUnit;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvert2CoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvert2CoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the explicit addView below is the only attach; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_convert_2_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvert2CoinsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      // The loading view, list and refresh-container IDs come from another module's R class, so
      // the layout must use those exact IDs for the lookups to succeed.
      id = com.faceunity.R.id.mLoadingView;
      LinearLayout mLoadingView = rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // There is no lookup here and id is not updated, so no missing-view error can name the root.
      // Instead the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = com.faceunity.R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      // Example: if tv_income_count is absent, id holds R.id.tv_income_count when the break runs,
      // so the message names that view and the remaining text lookups are skipped.
      id = R.id.tv_income_count;
      TextView tvIncomeCount = rootView.findViewById(id);
      if (tvIncomeCount == null) {
        break missingId;
      }

      id = R.id.tvIncomeTips;
      TextView tvIncomeTips = rootView.findViewById(id);
      if (tvIncomeTips == null) {
        break missingId;
      }

      id = R.id.tvIncomeUnit;
      TextView tvIncomeUnit = rootView.findViewById(id);
      if (tvIncomeUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = rootView.findViewById(id);
      if (tvTitleTips == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so both root fields receive the
      // same instance.
      return new ActivityConvert2CoinsBinding((ConstraintLayout) rootView, ivTopBg, layoutTop,
          mLoadingView, mRecyclerView, mRootView, mSmartRefreshLayout, tvIncomeCount, tvIncomeTips,
          tvIncomeUnit, tvTitleTips);
    }
    // Reached only by a break; id is then the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
