/*
 * Binds fragment_author_video_center_slide: bind looks up seven views anywhere under a FrameLayout
 * root, in a fixed order, then casts the root and builds the binding. inflate creates the tree and
 * routes it through bind. A missing child ends the walk at once with an exception naming its id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAuthorVideoCenterSlideBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is a different object from frag, another
   * FrameLayout that bind finds by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNameTool;

  private FragmentAuthorVideoCenterSlideBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout frag, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull Toolbar toolbar, @NonNull TextView tvNameTool) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frag = frag;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.tvNameTool = tvNameTool;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorVideoCenterSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorVideoCenterSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root. When attachToParent is true,
    // the non-null parent receives it through addView below.
    View root = inflater.inflate(R.layout.fragment_author_video_center_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorVideoCenterSlideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frag;
      FrameLayout frag = rootView.findViewById(id);
      if (frag == null) {
        break missingId;
      }

      // ivBack and toolbar use ids from com.faceunity.R instead of the app's R, so these lookups
      // match whichever views carry those id values.
      id = com.faceunity.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = com.faceunity.R.id.toolbar;
      // The field is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this
      // id would throw ClassCastException on the implicit cast of the generic result.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNameTool;
      TextView tvNameTool = rootView.findViewById(id);
      if (tvNameTool == null) {
        break missingId;
      }

      return new FragmentAuthorVideoCenterSlideBinding((FrameLayout) rootView, appBarLayout,
          coordinatorLayout, frag, ivBack, ivShare, toolbar, tvNameTool);
    }
    // For example, if ivShare returns null, the break leaves id equal to R.id.ivShare, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
