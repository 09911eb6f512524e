/*
 * Binds the fragment_tab_hashtag layout, rooted at a FrameLayout, to final fields for a banner and
 * its rectangle indicator, two RecyclerViews, a SmartRefreshLayout, two ConstraintLayout
 * containers, a TextView and two included status layouts. The included no-data and no-network
 * layouts are stored as their own binding objects rather than as Views. inflate builds the tree
 * and forwards it to bind; bind checks ten IDs in order and throws on the first one it does not
 * find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quarenia.common.databinding.LayoutStatusNoDataBinding;
import com.quarenia.common.databinding.LayoutStatusNoNetworkBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentTabHashtagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerTabHashtag;

  @NonNull
  public final ConstraintLayout constraintTabHashtag;

  @NonNull
  public final RecyclerView familyRecyclerView;

  /**
   * Binding of the included no-data layout; its inner views are reached through that binding's
   * fields, not through this class.
   */
  @NonNull
  public final LayoutStatusNoDataBinding flHashtagStatusNoDataLayout;

  /**
   * Binding of the included no-network layout, held the same way as the no-data one.
   */
  @NonNull
  public final LayoutStatusNoNetworkBinding hashtagStatusNotNetworkLayout;

  @NonNull
  public final RectangleIndicator indicatorTabHashtag;

  @NonNull
  public final ConstraintLayout layoutFamily;

  @NonNull
  public final RecyclerView recyclerTabHashtag;

  @NonNull
  public final SmartRefreshLayout smartRefreshTabHashtag;

  @NonNull
  public final TextView tvFamilyTip;

  private FragmentTabHashtagBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerTabHashtag, @NonNull ConstraintLayout constraintTabHashtag,
      @NonNull RecyclerView familyRecyclerView,
      @NonNull LayoutStatusNoDataBinding flHashtagStatusNoDataLayout,
      @NonNull LayoutStatusNoNetworkBinding hashtagStatusNotNetworkLayout,
      @NonNull RectangleIndicator indicatorTabHashtag, @NonNull ConstraintLayout layoutFamily,
      @NonNull RecyclerView recyclerTabHashtag, @NonNull SmartRefreshLayout smartRefreshTabHashtag,
      @NonNull TextView tvFamilyTip) {
    this.rootView = rootView;
    this.bannerTabHashtag = bannerTabHashtag;
    this.constraintTabHashtag = constraintTabHashtag;
    this.familyRecyclerView = familyRecyclerView;
    this.flHashtagStatusNoDataLayout = flHashtagStatusNoDataLayout;
    this.hashtagStatusNotNetworkLayout = hashtagStatusNotNetworkLayout;
    this.indicatorTabHashtag = indicatorTabHashtag;
    this.layoutFamily = layoutFamily;
    this.recyclerTabHashtag = recyclerTabHashtag;
    this.smartRefreshTabHashtag = smartRefreshTabHashtag;
    this.tvFamilyTip = tvFamilyTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHashtagBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.banner_tab_hashtag;
      Banner bannerTabHashtag = rootView.findViewById(id);
      if (bannerTabHashtag == null) {
        break missingId;
      }

      id = R.id.constraint_tab_hashtag;
      ConstraintLayout constraintTabHashtag = rootView.findViewById(id);
      if (constraintTabHashtag == null) {
        break missingId;
      }

      id = R.id.family_recycler_view;
      RecyclerView familyRecyclerView = rootView.findViewById(id);
      if (familyRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_hashtag_status_no_data_layout;
      // Looked up as a plain View because it is an include; it is wrapped only after the null
      // check, so an absent include is reported under this ID, not from inside the nested bind.
      View flHashtagStatusNoDataLayout = rootView.findViewById(id);
      if (flHashtagStatusNoDataLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw with one of their
      // IDs, which stops the lookups that follow here.
      LayoutStatusNoDataBinding binding_flHashtagStatusNoDataLayout = LayoutStatusNoDataBinding.bind(flHashtagStatusNoDataLayout);

      id = R.id.hashtag_status_not_network_layout;
      View hashtagStatusNotNetworkLayout = rootView.findViewById(id);
      if (hashtagStatusNotNetworkLayout == null) {
        break missingId;
      }
      // Same two-step pattern as the no-data include: null check first, then the nested bind.
      LayoutStatusNoNetworkBinding binding_hashtagStatusNotNetworkLayout = LayoutStatusNoNetworkBinding.bind(hashtagStatusNotNetworkLayout);

      id = R.id.indicator_tab_hashtag;
      RectangleIndicator indicatorTabHashtag = rootView.findViewById(id);
      if (indicatorTabHashtag == null) {
        break missingId;
      }

      id = R.id.layout_family;
      ConstraintLayout layoutFamily = rootView.findViewById(id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.recycler_tab_hashtag;
      RecyclerView recyclerTabHashtag = rootView.findViewById(id);
      if (recyclerTabHashtag == null) {
        break missingId;
      }

      id = R.id.smart_refresh_tab_hashtag;
      SmartRefreshLayout smartRefreshTabHashtag = rootView.findViewById(id);
      if (smartRefreshTabHashtag == null) {
        break missingId;
      }

      id = R.id.tv_family_tip;
      TextView tvFamilyTip = rootView.findViewById(id);
      if (tvFamilyTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; otherwise a
      // ClassCastException is thrown after all ten lookups have passed.
      return new FragmentTabHashtagBinding((FrameLayout) rootView, bannerTabHashtag,
          constraintTabHashtag, familyRecyclerView, binding_flHashtagStatusNoDataLayout,
          binding_hashtagStatusNotNetworkLayout, indicatorTabHashtag, layoutFamily,
          recyclerTabHashtag, smartRefreshTabHashtag, tvFamilyTip);
    }
    // For example, if both indicator_tab_hashtag and tv_family_tip were absent, the message names
    // indicator_tab_hashtag, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
