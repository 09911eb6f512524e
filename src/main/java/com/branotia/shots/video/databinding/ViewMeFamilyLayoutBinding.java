/*
 * Binds the view_me_family_layout layout, exposing its ConstraintLayout root with the ImageView
 * ivFamilyCover and the TextView tvFamilyText. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then delegate to bind. Every route
 * therefore ends in the same id checks.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ViewMeFamilyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFamilyCover;

  @NonNull
  public final TextView tvFamilyText;

  private ViewMeFamilyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFamilyCover, @NonNull TextView tvFamilyText) {
    this.rootView = rootView;
    this.ivFamilyCover = ivFamilyCover;
    this.tvFamilyText = tvFamilyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_me_family_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeFamilyLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the labelled block can break out carrying the id of the first
    // view that findViewById did not return. ivFamilyCover is checked first.
    int id;
    missingId: {
      id = R.id.ivFamilyCover;
      ImageView ivFamilyCover = rootView.findViewById(id);
      if (ivFamilyCover == null) {
        break missingId;
      }

      id = R.id.tvFamilyText;
      TextView tvFamilyText = rootView.findViewById(id);
      if (tvFamilyText == null) {
        break missingId;
      }

      // Reached only when both children were found. The root is cast to ConstraintLayout, which
      // throws a ClassCastException for any other root type.
      return new ViewMeFamilyLayoutBinding((ConstraintLayout) rootView, ivFamilyCover,
          tvFamilyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
