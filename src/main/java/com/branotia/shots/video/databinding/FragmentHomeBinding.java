/*
 * Binds the home screen layout: a ConstraintLayout root holding a tab layout, a view pager, an
 * upload card with a progress bar and a text view, and several image and text views. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent, and hands the
 * root to bind. bind looks up the eleven children in a fixed order, stops at the first one that is
 * missing, and throws NullPointerException naming it. Only when every child is found does it build
 * the binding, so the binding's fields are never null.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager homeViewPager;

  @NonNull
  public final ImageFilterView ivCloseGame;

  @NonNull
  public final ImageView ivRankHome;

  @NonNull
  public final ImageView ivUploadImg;

  @NonNull
  public final CardView layoutUpload;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final ImageView searchHome;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final TextView tvGameHorse;

  @NonNull
  public final TextView tvUploadProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout homeTabLayout, @NonNull ViewPager homeViewPager,
      @NonNull ImageFilterView ivCloseGame, @NonNull ImageView ivRankHome,
      @NonNull ImageView ivUploadImg, @NonNull CardView layoutUpload,
      @NonNull ProgressBar progressUpload, @NonNull ImageView searchHome,
      @NonNull ConstraintLayout topBg, @NonNull TextView tvGameHorse,
      @NonNull TextView tvUploadProgress) {
    this.rootView = rootView;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
    this.ivCloseGame = ivCloseGame;
    this.ivRankHome = ivRankHome;
    this.ivUploadImg = ivUploadImg;
    this.layoutUpload = layoutUpload;
    this.progressUpload = progressUpload;
    this.searchHome = searchHome;
    this.topBg = topBg;
    this.tvGameHorse = tvGameHorse;
    this.tvUploadProgress = tvUploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root comes back instead of the parent, and the
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the lookup that failed. The order
      // decides which id is reported when several views are missing: with both home_viewPager and
      // tvGameHorse absent, for example, the error names home_viewPager.
      id = R.id.home_tab_layout;
      TabLayout homeTabLayout = rootView.findViewById(R.id.home_tab_layout);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.home_viewPager;
      ViewPager homeViewPager = rootView.findViewById(R.id.home_viewPager);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.ivCloseGame;
      ImageFilterView ivCloseGame = rootView.findViewById(R.id.ivCloseGame);
      if (ivCloseGame == null) {
        break missingId;
      }

      id = R.id.iv_rank_home;
      ImageView ivRankHome = rootView.findViewById(R.id.iv_rank_home);
      if (ivRankHome == null) {
        break missingId;
      }

      id = R.id.ivUploadImg;
      ImageView ivUploadImg = rootView.findViewById(R.id.ivUploadImg);
      if (ivUploadImg == null) {
        break missingId;
      }

      id = R.id.layoutUpload;
      CardView layoutUpload = rootView.findViewById(R.id.layoutUpload);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.progressUpload;
      ProgressBar progressUpload = rootView.findViewById(R.id.progressUpload);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.search_home;
      ImageView searchHome = rootView.findViewById(R.id.search_home);
      if (searchHome == null) {
        break missingId;
      }

      id = R.id.top_bg;
      // topBg is looked up by id like the other children, unlike the root, which is only cast.
      ConstraintLayout topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvGameHorse;
      TextView tvGameHorse = rootView.findViewById(R.id.tvGameHorse);
      if (tvGameHorse == null) {
        break missingId;
      }

      id = R.id.tvUploadProgress;
      TextView tvUploadProgress = rootView.findViewById(R.id.tvUploadProgress);
      if (tvUploadProgress == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException, and
      // only after all eleven lookups have succeeded.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeTabLayout, homeViewPager,
          ivCloseGame, ivRankHome, ivUploadImg, layoutUpload, progressUpload, searchHome, topBg,
          tvGameHorse, tvUploadProgress);
    }
    // Reached only through a break. For example, if only tvGameHorse is absent, nine lookups
    // succeed, id is left at R.id.tvGameHorse, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
