/*
 * Wraps the views of the include_me_family_layout resource: two images, two text views and a
 * ViewFlipper under a ConstraintLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds every child by id and builds the instance only if all of them are
 * present. bind also works on a hierarchy that already exists, which is how the head binding uses
 * it for its included family section.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class IncludeMeFamilyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFamilyArrow;

  @NonNull
  public final ImageView ivFamilyText;

  @NonNull
  public final TextView tvFamilyNum;

  @NonNull
  public final TextView tvFamilyText;

  @NonNull
  public final ViewFlipper viewFlipper;

  private IncludeMeFamilyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFamilyArrow, @NonNull ImageView ivFamilyText,
      @NonNull TextView tvFamilyNum, @NonNull TextView tvFamilyText,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivFamilyArrow = ivFamilyArrow;
    this.ivFamilyText = ivFamilyText;
    this.tvFamilyNum = tvFamilyNum;
    this.tvFamilyText = tvFamilyText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMeFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMeFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching the view. Attaching happens below, and it needs a non-null parent whenever
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.include_me_family_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMeFamilyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found,
    // which skips the return and reaches the throw below.
    missingId: {
      id = R.id.ivFamilyArrow;
      ImageView ivFamilyArrow = rootView.findViewById(id);
      if (ivFamilyArrow == null) {
        break missingId;
      }

      id = R.id.ivFamilyText;
      ImageView ivFamilyText = rootView.findViewById(id);
      if (ivFamilyText == null) {
        break missingId;
      }

      id = R.id.tvFamilyNum;
      TextView tvFamilyNum = rootView.findViewById(id);
      if (tvFamilyNum == null) {
        break missingId;
      }

      id = R.id.tvFamilyText;
      TextView tvFamilyText = rootView.findViewById(id);
      if (tvFamilyText == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      return new IncludeMeFamilyLayoutBinding((ConstraintLayout) rootView, ivFamilyArrow,
          ivFamilyText, tvFamilyNum, tvFamilyText, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
