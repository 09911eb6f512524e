/*
 * Inflates or wraps the head_family_ranking layout and holds its ConstraintLayout root plus two
 * ImageViews, iv_bg and iv_create. Inflation always goes through bind. bind requires both views
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Binding class for resource layout file {@code res/layout/head_family_ranking.xml}.
 */
@SuppressWarnings("unchecked")
public final class HeadFamilyRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_bg}
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * {@link ImageView} field resolved using view ID
   * {@code iv_create}
   */
  @NonNull
  public final ImageView ivCreate;

  private HeadFamilyRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCreate) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCreate = ivCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFamilyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFamilyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_family_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFamilyRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // iv_bg is checked before iv_create, so if both are absent only iv_bg is reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      return new HeadFamilyRankingBinding((ConstraintLayout) rootView, ivBg, ivCreate);
    }
    // The numeric ID becomes its resource name in package:id/entry form, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
