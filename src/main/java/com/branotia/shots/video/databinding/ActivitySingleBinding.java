/*
 * Binds the activity_single layout, whose root is a LinearLayout holding a toolbar area and a
 * content frame. bind checks five child IDs in order and wraps the included split-line layout in
 * an IncludeLayoutToolbarLineBinding. llSingleRoot is not looked up: it is the root view itself,
 * cast to LinearLayout. The private constructor gets the cast root twice, as rootView and as
 * llSingleRoot, so getRoot() and llSingleRoot point to the same view.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivitySingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSingleShowLayout;

  @NonNull
  public final IncludeLayoutToolbarLineBinding includeSingleToolbarSplitLine;

  @NonNull
  public final ImageView ivSingleBack;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llSingleRoot;

  @NonNull
  public final RelativeLayout relativeSingleToolbar;

  @NonNull
  public final TextView tvSingleTitle;

  private ActivitySingleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSingleShowLayout,
      @NonNull IncludeLayoutToolbarLineBinding includeSingleToolbarSplitLine,
      @NonNull ImageView ivSingleBack, @NonNull LinearLayout llSingleRoot,
      @NonNull RelativeLayout relativeSingleToolbar, @NonNull TextView tvSingleTitle) {
    this.rootView = rootView;
    this.flSingleShowLayout = flSingleShowLayout;
    this.includeSingleToolbarSplitLine = includeSingleToolbarSplitLine;
    this.ivSingleBack = ivSingleBack;
    this.llSingleRoot = llSingleRoot;
    this.relativeSingleToolbar = relativeSingleToolbar;
    this.tvSingleTitle = tvSingleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; adding it to the parent
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_single, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out, and the value of id at that moment names the view that was
    // missing.
    missingId: {
      id = R.id.fl_single_show_layout;
      FrameLayout flSingleShowLayout = rootView.findViewById(R.id.fl_single_show_layout);
      if (flSingleShowLayout == null) {
        break missingId;
      }

      id = R.id.include_single_toolbar_split_line;
      View includeSingleToolbarSplitLine = rootView.findViewById(R.id.include_single_toolbar_split_line);
      if (includeSingleToolbarSplitLine == null) {
        break missingId;
      }
      // The included split line has its own binding, created from the include's root once that
      // root is known to exist.
      IncludeLayoutToolbarLineBinding binding_includeSingleToolbarSplitLine = IncludeLayoutToolbarLineBinding.bind(includeSingleToolbarSplitLine);

      id = R.id.iv_single_back;
      ImageView ivSingleBack = rootView.findViewById(R.id.iv_single_back);
      if (ivSingleBack == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself fills this field. The root must
      // be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout llSingleRoot = (LinearLayout) rootView;

      id = R.id.relative_single_toolbar;
      RelativeLayout relativeSingleToolbar = rootView.findViewById(R.id.relative_single_toolbar);
      if (relativeSingleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_single_title;
      TextView tvSingleTitle = rootView.findViewById(R.id.tv_single_title);
      if (tvSingleTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so llSingleRoot and rootView end up as
      // one view.
      return new ActivitySingleBinding((LinearLayout) rootView, flSingleShowLayout,
          binding_includeSingleToolbarSplitLine, ivSingleBack, llSingleRoot, relativeSingleToolbar,
          tvSingleTitle);
    }
    // The resource name makes the failure readable, for example the id entry tv_single_title, in
    // place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
