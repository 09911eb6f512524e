/*
 * Binds the contribution header layout: 21 child views besides the root, grouped by the suffixes 1
 * to 3 into three matching sets of seven (avatar, avatar frame, level image, level container,
 * level text, name and points). Inflation always ends in bind, which searches the tree for each
 * view by id in declaration order and throws on the first one it cannot find. Every public field
 * of a returned binding is therefore non-null.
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

public final class IncludeLayoutContributionHeadBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the passed root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarFrameTop1;

  @NonNull
  public final ImageView ivAvatarFrameTop2;

  @NonNull
  public final ImageView ivAvatarFrameTop3;

  @NonNull
  public final ImageView ivAvatarTop1;

  @NonNull
  public final ImageView ivAvatarTop2;

  @NonNull
  public final ImageView ivAvatarTop3;

  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel2;

  @NonNull
  public final ImageView ivLevel3;

  /**
   * These three containers are ConstraintLayouts found by id inside the root; they are separate
   * objects from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutLevelTop1;

  @NonNull
  public final ConstraintLayout layoutLevelTop2;

  @NonNull
  public final ConstraintLayout layoutLevelTop3;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvNameTop1;

  @NonNull
  public final TextView tvNameTop2;

  @NonNull
  public final TextView tvNameTop3;

  @NonNull
  public final TextView tvPointsTop1;

  @NonNull
  public final TextView tvPointsTop2;

  @NonNull
  public final TextView tvPointsTop3;

  /**
   * Only bind calls this constructor, and only after all 21 lookups have succeeded, which is what
   * keeps the NonNull fields true.
   */
  private IncludeLayoutContributionHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarFrameTop1, @NonNull ImageView ivAvatarFrameTop2,
      @NonNull ImageView ivAvatarFrameTop3, @NonNull ImageView ivAvatarTop1,
      @NonNull ImageView ivAvatarTop2, @NonNull ImageView ivAvatarTop3,
      @NonNull ImageView ivLevel1, @NonNull ImageView ivLevel2, @NonNull ImageView ivLevel3,
      @NonNull ConstraintLayout layoutLevelTop1, @NonNull ConstraintLayout layoutLevelTop2,
      @NonNull ConstraintLayout layoutLevelTop3, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvNameTop1,
      @NonNull TextView tvNameTop2, @NonNull TextView tvNameTop3, @NonNull TextView tvPointsTop1,
      @NonNull TextView tvPointsTop2, @NonNull TextView tvPointsTop3) {
    this.rootView = rootView;
    this.ivAvatarFrameTop1 = ivAvatarFrameTop1;
    this.ivAvatarFrameTop2 = ivAvatarFrameTop2;
    this.ivAvatarFrameTop3 = ivAvatarFrameTop3;
    this.ivAvatarTop1 = ivAvatarTop1;
    this.ivAvatarTop2 = ivAvatarTop2;
    this.ivAvatarTop3 = ivAvatarTop3;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.layoutLevelTop1 = layoutLevelTop1;
    this.layoutLevelTop2 = layoutLevelTop2;
    this.layoutLevelTop3 = layoutLevelTop3;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvNameTop1 = tvNameTop1;
    this.tvNameTop2 = tvNameTop2;
    this.tvNameTop3 = tvNameTop3;
    this.tvPointsTop1 = tvPointsTop1;
    this.tvPointsTop2 = tvPointsTop2;
    this.tvPointsTop3 = tvPointsTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutContributionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutContributionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned View as the inflated root while
    // still letting parent build its layout params.
    View root = inflater.inflate(R.layout.include_layout_contribution_head, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutContributionHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with id still set to
    // that lookup's id. The order of checks decides which id is reported when several are missing:
    // with both ivLevel2 and tvNameTop1 absent, ivLevel2 is checked first and is the one named.
    missingId: {
      id = R.id.ivAvatarFrameTop1;
      // findViewById checks the root itself and then its descendants and returns the first match,
      // so if the layout repeats an id, only the first view found is bound.
      ImageView ivAvatarFrameTop1 = rootView.findViewById(id);
      if (ivAvatarFrameTop1 == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrameTop2;
      ImageView ivAvatarFrameTop2 = rootView.findViewById(id);
      if (ivAvatarFrameTop2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrameTop3;
      ImageView ivAvatarFrameTop3 = rootView.findViewById(id);
      if (ivAvatarFrameTop3 == null) {
        break missingId;
      }

      id = R.id.ivAvatarTop1;
      ImageView ivAvatarTop1 = rootView.findViewById(id);
      if (ivAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.ivAvatarTop2;
      ImageView ivAvatarTop2 = rootView.findViewById(id);
      if (ivAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarTop3;
      ImageView ivAvatarTop3 = rootView.findViewById(id);
      if (ivAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.ivLevel1;
      ImageView ivLevel1 = rootView.findViewById(id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.ivLevel2;
      ImageView ivLevel2 = rootView.findViewById(id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.ivLevel3;
      ImageView ivLevel3 = rootView.findViewById(id);
      if (ivLevel3 == null) {
        break missingId;
      }

      // The target type comes from the assignment; a view with this id that is not a
      // ConstraintLayout throws ClassCastException here instead of breaking out.
      id = R.id.layoutLevelTop1;
      ConstraintLayout layoutLevelTop1 = rootView.findViewById(id);
      if (layoutLevelTop1 == null) {
        break missingId;
      }

      id = R.id.layoutLevelTop2;
      ConstraintLayout layoutLevelTop2 = rootView.findViewById(id);
      if (layoutLevelTop2 == null) {
        break missingId;
      }

      id = R.id.layoutLevelTop3;
      ConstraintLayout layoutLevelTop3 = rootView.findViewById(id);
      if (layoutLevelTop3 == null) {
        break missingId;
      }

      id = R.id.tvLevel1;
      TextView tvLevel1 = rootView.findViewById(id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tvLevel2;
      TextView tvLevel2 = rootView.findViewById(id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvLevel3;
      TextView tvLevel3 = rootView.findViewById(id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tvNameTop1;
      TextView tvNameTop1 = rootView.findViewById(id);
      if (tvNameTop1 == null) {
        break missingId;
      }

      id = R.id.tvNameTop2;
      TextView tvNameTop2 = rootView.findViewById(id);
      if (tvNameTop2 == null) {
        break missingId;
      }

      id = R.id.tvNameTop3;
      TextView tvNameTop3 = rootView.findViewById(id);
      if (tvNameTop3 == null) {
        break missingId;
      }

      id = R.id.tvPointsTop1;
      TextView tvPointsTop1 = rootView.findViewById(id);
      if (tvPointsTop1 == null) {
        break missingId;
      }

      id = R.id.tvPointsTop2;
      TextView tvPointsTop2 = rootView.findViewById(id);
      if (tvPointsTop2 == null) {
        break missingId;
      }

      id = R.id.tvPointsTop3;
      TextView tvPointsTop3 = rootView.findViewById(id);
      if (tvPointsTop3 == null) {
        break missingId;
      }

      // Reached only with all 21 views found; the root cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new IncludeLayoutContributionHeadBinding((ConstraintLayout) rootView, ivAvatarFrameTop1,
          ivAvatarFrameTop2, ivAvatarFrameTop3, ivAvatarTop1, ivAvatarTop2, ivAvatarTop3, ivLevel1,
          ivLevel2, ivLevel3, layoutLevelTop1, layoutLevelTop2, layoutLevelTop3, tvLevel1, tvLevel2,
          tvLevel3, tvNameTop1, tvNameTop2, tvNameTop3, tvPointsTop1, tvPointsTop2, tvPointsTop3);
    }
    // Converts the failing integer id back to its resource name in the form package:type/entry, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
