/*
 * Gives typed, non-null references to the twenty-five views bind looks up in one inflated layout,
 * whose root is a FrameLayout, so callers skip their own lookups. The inflate overloads create the
 * view tree and pass its root to bind. bind checks each ID in a fixed order and binds the one
 * included sub-layout through its own binding class. Only then does it cast the root and build the
 * instance, and any absent view stops the checks and raises an exception naming it.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind because the constructor is private, so all public fields are
 * assigned once and none is null.
 */
public final class ActivityFamilyDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; no public field refers to the root itself, so this is
   * the only handle on it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout flFamilyDetailsToolbar;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUpload;

  /**
   * A nested binding, not a view: the included sub-layout's children are reached through this
   * object.
   */
  @NonNull
  public final IncludeLayoutFamilyRankingBinding layoutRanking;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvLeaderGone;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Stores each argument unchanged. Argument order must match the call at the end of bind, since
   * many parameters share a type and a swap would still compile.
   */
  private ActivityFamilyDetailsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout flFamilyDetailsToolbar, @NonNull ConstraintLayout head,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivCover,
      @NonNull ImageView ivMore, @NonNull ImageView ivRanking, @NonNull ImageView ivShare,
      @NonNull ImageView ivUpload, @NonNull IncludeLayoutFamilyRankingBinding layoutRanking,
      @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar progressView,
      @NonNull SmartRefreshLayout refresh, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvJoin, @NonNull TextView tvLeader,
      @NonNull TextView tvLeaderGone, @NonNull TextView tvLevel, @NonNull TextView tvMember,
      @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvTitle,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flFamilyDetailsToolbar = flFamilyDetailsToolbar;
    this.head = head;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivRanking = ivRanking;
    this.ivShare = ivShare;
    this.ivUpload = ivUpload;
    this.layoutRanking = layoutRanking;
    this.loadingLayout = loadingLayout;
    this.progressView = progressView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.tvDesc = tvDesc;
    this.tvJoin = tvJoin;
    this.tvLeader = tvLeader;
    this.tvLeaderGone = tvLeaderGone;
    this.tvLevel = tvLevel;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvReview = tvReview;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it. Attaching is left false
    // because inflating with attach set to true returns the parent, whereas bind needs this
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_family_details, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so after a break id names the view that failed. The
    // checks stop at the first miss; for example, if both iv_back and vp are absent, only iv_back
    // is reported.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches the root and its descendants, and the assignment casts the result. A
      // view with this ID but a different class therefore throws ClassCastException instead of
      // being reported missing.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_family_details_toolbar;
      ConstraintLayout flFamilyDetailsToolbar = rootView.findViewById(id);
      if (flFamilyDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = rootView.findViewById(id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      // Fetched as a plain View because only its presence is checked here; the included layout's
      // own views are resolved by the nested bind in the next step.
      View layoutRanking = rootView.findViewById(id);
      if (layoutRanking == null) {
        break missingId;
      }
      // Runs only after the include root is found, so a missing include is reported by its own ID
      // before the nested binding is touched.
      IncludeLayoutFamilyRankingBinding binding_layoutRanking = IncludeLayoutFamilyRankingBinding.bind(layoutRanking);

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      id = R.id.tv_leader_gone;
      TextView tvLeaderGone = rootView.findViewById(id);
      if (tvLeaderGone == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      // Last check; reaching the constructor call means all twenty-five lookups succeeded.
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds, so a missing view is
      // reported first; a root of another type then fails here with ClassCastException.
      return new ActivityFamilyDetailsBinding((FrameLayout) rootView, appBar, flFamilyDetailsToolbar,
          head, ivBack, ivBg, ivCover, ivMore, ivRanking, ivShare, ivUpload, binding_layoutRanking,
          loadingLayout, progressView, refresh, tabLayout, tvDesc, tvJoin, tvLeader, tvLeaderGone,
          tvLevel, tvMember, tvName, tvReview, tvTitle, vp);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact ID in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
