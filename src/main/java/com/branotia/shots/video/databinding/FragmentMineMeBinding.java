/*
 * Binds the "me" page layout: a FrameLayout root with an app bar, an included head layout, a
 * background image, a refresh layout, a tab layout, a text view and a view pager. inflate inflates
 * the layout detached, optionally attaches it to the parent, and passes the root to bind. bind
 * looks up the seven children in order, wraps the include in its own IncludeMeHeadLayoutBinding,
 * and throws NullPointerException naming the first missing id. The id for tvName comes from
 * com.faceunity.R, and the others come from this module's R.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the nested binding rather than the raw include view, so the included children are
   * reached through this field.
   */
  @NonNull
  public final IncludeMeHeadLayoutBinding includeLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout slideRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMineMeBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull IncludeMeHeadLayoutBinding includeLayout,
      @NonNull ImageView ivBg, @NonNull SmartRefreshLayout slideRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includeLayout = includeLayout;
    this.ivBg = ivBg;
    this.slideRefreshLayout = slideRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned, and the parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_mine_me, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include is found as a plain View first, so if it is absent the error names
      // include_layout before any nested bind runs.
      View includeLayout = rootView.findViewById(R.id.include_layout);
      if (includeLayout == null) {
        break missingId;
      }
      IncludeMeHeadLayoutBinding binding_includeLayout = IncludeMeHeadLayoutBinding.bind(includeLayout);

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.slide_refresh_layout;
      SmartRefreshLayout slideRefreshLayout = rootView.findViewById(R.id.slide_refresh_layout);
      if (slideRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // id is set from com.faceunity.R here, so a failure on this lookup reports that class's
      // tvName entry.
      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(com.faceunity.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; with any other root, ClassCastException comes only
      // after all seven lookups and the nested bind have succeeded.
      return new FragmentMineMeBinding((FrameLayout) rootView, appBarLayout, binding_includeLayout,
          ivBg, slideRefreshLayout, tabLayout, tvName, viewPager);
    }
    // For example, with both tab_layout and view_pager absent, the lookups stop at tab_layout, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
