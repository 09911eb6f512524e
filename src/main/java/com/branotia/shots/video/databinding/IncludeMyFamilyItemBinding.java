/*
 * Binds the views of include_my_family_item, which is inflated directly into a caller-supplied
 * parent rather than under a root of its own. inflate adds the layout's views to that parent and
 * then binds the parent itself, so getRoot returns the parent. bind finds the cover images, name
 * container and text fields by id, in field order, and throws naming the first id it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

import java.util.Objects;

public final class IncludeMyFamilyItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because this is whatever container was bound, not a view defined by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverFrame;

  @NonNull
  public final ImageView ivReviewing;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private IncludeMyFamilyItemBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverFrame, @NonNull ImageView ivReviewing,
      @NonNull ConstraintLayout layoutName, @NonNull TextView tvButton, @NonNull TextView tvCount,
      @NonNull TextView tvDes, @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverFrame = ivCoverFrame;
    this.ivReviewing = ivReviewing;
    this.layoutName = layoutName;
    this.tvButton = tvButton;
    this.tvCount = tvCount;
    this.tvDes = tvDes;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views need a container to go into. requireNonNull
    // fails early with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent. Any views parent already held stay in place alongside them.
    inflater.inflate(R.layout.include_my_family_item, parent);
    // Binding parent means the lookups search everything under it. A view already in parent that
    // carries one of these ids could be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static IncludeMyFamilyItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverFrame;
      ImageView ivCoverFrame = rootView.findViewById(id);
      if (ivCoverFrame == null) {
        break missingId;
      }

      id = R.id.ivReviewing;
      ImageView ivReviewing = rootView.findViewById(id);
      if (ivReviewing == null) {
        break missingId;
      }

      // layoutName, tvCount and tvName take their ids from com.faceunity.R. The other lookups here
      // use this package's R.
      id = com.faceunity.R.id.layoutName;
      ConstraintLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // No cast is needed here, unlike in the other bindings, because the root is stored as a
      // plain View.
      return new IncludeMyFamilyItemBinding(rootView, ivCover, ivCoverFrame, ivReviewing, layoutName,
          tvButton, tvCount, tvDes, tvLevel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
