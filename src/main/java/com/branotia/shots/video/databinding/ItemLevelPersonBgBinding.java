/*
 * Wraps the item_level_person_bg layout: a background image, a locked icon, a level text and a
 * name text on a ConstraintLayout root. Inflation and binding share one path: inflate builds the
 * tree, then bind resolves each child by id, in order, and keeps them in final fields. The first
 * missing child aborts binding with a NullPointerException naming its id. The root is stored
 * twice, privately for getRoot() and publicly as rootview.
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

public final class ItemLevelPersonBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLocked;

  /**
   * Holds the same object as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private ItemLevelPersonBgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLocked, @NonNull ConstraintLayout rootview, @NonNull TextView tvLevel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLocked = ivLocked;
    this.rootview = rootview;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPersonBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPersonBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the parent only supplies layout params; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_level_person_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPersonBgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result breaks out of the labelled block before the constructor runs. If iv_bg and
    // ivLocked are found but tvLevel is not, id holds R.id.tvLevel and that name appears in the
    // exception.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      ImageView ivLocked = rootView.findViewById(id);
      if (ivLocked == null) {
        break missingId;
      }

      // The root cast is done before the remaining lookups; a root of any other type throws
      // ClassCastException before tvLevel is searched.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // The tvName id is taken from another package's R class, not this app's, so the layout must
      // declare that id.
      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLevelPersonBgBinding((ConstraintLayout) rootView, ivBg, ivLocked, rootview,
          tvLevel, tvName);
    }
    // Converts the last-tried id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
