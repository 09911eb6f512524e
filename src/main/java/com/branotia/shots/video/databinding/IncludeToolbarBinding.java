/*
 * Binds the include_toolbar layout, a RelativeLayout root with a centred title TextView, a left
 * back ImageView and a right edit TextView. Both inflate overloads create the tree and delegate to
 * bind, which looks the three ids up in that order. It either returns a binding holding all three,
 * or throws a NullPointerException that names the first id it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both TextView fields share a type, so the constructor's argument order is what keeps the title
   * and the edit text from being swapped.
   */
  @NonNull
  public final TextView includeToolbarCenterTitleTv;

  @NonNull
  public final ImageView includeToolbarLeftBackIv;

  @NonNull
  public final TextView includeToolbarRightEditTv;

  private IncludeToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView includeToolbarCenterTitleTv, @NonNull ImageView includeToolbarLeftBackIv,
      @NonNull TextView includeToolbarRightEditTv) {
    this.rootView = rootView;
    this.includeToolbarCenterTitleTv = includeToolbarCenterTitleTv;
    this.includeToolbarLeftBackIv = includeToolbarLeftBackIv;
    this.includeToolbarRightEditTv = includeToolbarRightEditTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and only the first failure is reported; if both the back
    // icon and the edit text are missing, the message names only include_toolbar_left_back_iv.
    missingId: {
      id = R.id.include_toolbar_center_title_tv;
      TextView includeToolbarCenterTitleTv = rootView.findViewById(id);
      if (includeToolbarCenterTitleTv == null) {
        break missingId;
      }

      id = R.id.include_toolbar_left_back_iv;
      ImageView includeToolbarLeftBackIv = rootView.findViewById(id);
      if (includeToolbarLeftBackIv == null) {
        break missingId;
      }

      id = R.id.include_toolbar_right_edit_tv;
      TextView includeToolbarRightEditTv = rootView.findViewById(id);
      if (includeToolbarRightEditTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new IncludeToolbarBinding((RelativeLayout) rootView, includeToolbarCenterTitleTv,
          includeToolbarLeftBackIv, includeToolbarRightEditTv);
    }
    // getResourceName turns the numeric id left in id into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
