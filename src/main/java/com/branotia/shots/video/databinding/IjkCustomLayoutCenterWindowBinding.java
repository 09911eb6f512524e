/*
 * Inflates or wraps the ijk_custom_layout_center_window layout, a LinearLayout root holding an
 * icon, a ProgressBar and a TextView. The one-argument inflate delegates to the three-argument
 * one, which delegates to bind. bind resolves iv_icon, pro_percent and tv_percent in that order.
 * It either returns a holder with all three or throws a NullPointerException naming the first one
 * absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/ijk_custom_layout_center_window.xml}.
 */
@SuppressWarnings("unchecked")
public final class IjkCustomLayoutCenterWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_icon}
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * {@link ProgressBar} field resolved using view ID
   * {@code pro_percent}
   */
  @NonNull
  public final ProgressBar proPercent;

  /**
   * {@link TextView} field resolved using view ID
   * {@code tv_percent}
   */
  @NonNull
  public final TextView tvPercent;

  private IjkCustomLayoutCenterWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ProgressBar proPercent, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.proPercent = proPercent;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IjkCustomLayoutCenterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is created detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IjkCustomLayoutCenterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false, and addView runs only on
    // request, so bind builds the holder the same way in both cases. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.ijk_custom_layout_center_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IjkCustomLayoutCenterWindowBinding bind(@NonNull View rootView) {
    int id;
    // If pro_percent is missing, for example, id is R.id.pro_percent at the break and tv_percent
    // is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pro_percent;
      ProgressBar proPercent = rootView.findViewById(id);
      if (proPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      return new IjkCustomLayoutCenterWindowBinding((LinearLayout) rootView, ivIcon, proPercent,
          tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
