/*
 * Binds the activity_mine_user_video layout, whose root is a RelativeLayout. bind looks up two
 * TextViews, a CheckBox, two FrameLayouts, an ImageView and an included toolbar, in that order,
 * and wraps the toolbar view in its own IncludeToolbarBinding. inflate produces the view tree and
 * always ends in bind, so both entry paths share the same checks.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityMineUserVideoBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as RelativeLayout; the cast in bind decides whether a tree is
   * accepted.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userVideoCancel;

  @NonNull
  public final CheckBox userVideoCheckBox;

  @NonNull
  public final TextView userVideoDelete;

  @NonNull
  public final FrameLayout userVideoFlBottom;

  @NonNull
  public final FrameLayout userVideoFlContent;

  @NonNull
  public final ImageView userVideoIvPublish;

  /**
   * This is a nested binding, not a View; the toolbar's child views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding userVideoToolbarInclude;

  private ActivityMineUserVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userVideoCancel, @NonNull CheckBox userVideoCheckBox,
      @NonNull TextView userVideoDelete, @NonNull FrameLayout userVideoFlBottom,
      @NonNull FrameLayout userVideoFlContent, @NonNull ImageView userVideoIvPublish,
      @NonNull IncludeToolbarBinding userVideoToolbarInclude) {
    this.rootView = rootView;
    this.userVideoCancel = userVideoCancel;
    this.userVideoCheckBox = userVideoCheckBox;
    this.userVideoDelete = userVideoDelete;
    this.userVideoFlBottom = userVideoFlBottom;
    this.userVideoFlContent = userVideoFlContent;
    this.userVideoIvPublish = userVideoIvPublish;
    this.userVideoToolbarInclude = userVideoToolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This overload follows the same inflate-then-bind path as the one-argument form. A null parent
   * with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivityMineUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id in declaration order. Example: a tree that lacks
   * user_video_fl_bottom binds the cancel text, the checkbox and the delete text, then breaks with
   * id set to R.id.user_video_fl_bottom and throws naming that id.
   */
  @NonNull
  public static ActivityMineUserVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.user_video_cancel;
      TextView userVideoCancel = rootView.findViewById(id);
      if (userVideoCancel == null) {
        break missingId;
      }

      id = R.id.user_video_checkBox;
      CheckBox userVideoCheckBox = rootView.findViewById(id);
      if (userVideoCheckBox == null) {
        break missingId;
      }

      id = R.id.user_video_delete;
      TextView userVideoDelete = rootView.findViewById(id);
      if (userVideoDelete == null) {
        break missingId;
      }

      id = R.id.user_video_fl_bottom;
      FrameLayout userVideoFlBottom = rootView.findViewById(id);
      if (userVideoFlBottom == null) {
        break missingId;
      }

      id = R.id.user_video_fl_content;
      FrameLayout userVideoFlContent = rootView.findViewById(id);
      if (userVideoFlContent == null) {
        break missingId;
      }

      id = R.id.user_video_iv_publish;
      ImageView userVideoIvPublish = rootView.findViewById(id);
      if (userVideoIvPublish == null) {
        break missingId;
      }

      id = R.id.user_video_toolbar_include;
      View userVideoToolbarInclude = rootView.findViewById(id);
      if (userVideoToolbarInclude == null) {
        break missingId;
      }
      // Called only once the toolbar view is known to exist. Its result is stored in the field
      // instead of the raw view.
      IncludeToolbarBinding binding_userVideoToolbarInclude = IncludeToolbarBinding.bind(userVideoToolbarInclude);

      // The root is cast to RelativeLayout; a different root class throws ClassCastException here.
      return new ActivityMineUserVideoBinding((RelativeLayout) rootView, userVideoCancel,
          userVideoCheckBox, userVideoDelete, userVideoFlBottom, userVideoFlContent,
          userVideoIvPublish, binding_userVideoToolbarInclude);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
