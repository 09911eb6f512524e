/*
 * Wraps the item_level_avatar_frame layout, exposing a frame image, a locked icon, a level text
 * and a name text over a ConstraintLayout root. Both inflate overloads create the view tree and
 * hand its root to bind. bind fills the fields in a fixed lookup order and throws a
 * NullPointerException naming the first id it cannot find. The root appears twice: once privately
 * behind getRoot() and once as the public rootview field.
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

public final class ItemLevelAvatarFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivLocked;

  /**
   * Always refers to the same object as rootView, because bind fills it by casting the root itself
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  private ItemLevelAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivLocked,
      @NonNull ConstraintLayout rootview, @NonNull TextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatarFrame = ivAvatarFrame;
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
  public static ItemLevelAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because attach is false; attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelAvatarFrameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup leaves the block with id still set to the id that was just tried. The
    // error below therefore reports the first absent view in this order: frame, locked, level,
    // name.
    missingId: {
      // This id and the tvName id come from another package's R class rather than this app's, so
      // the layout must use those exact ids or the lookup returns null.
      id = com.faceunity.R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      ImageView ivLocked = rootView.findViewById(id);
      if (ivLocked == null) {
        break missingId;
      }

      // Needs no null check, since it is the root passed in; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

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

      return new ItemLevelAvatarFrameBinding((ConstraintLayout) rootView, ivAvatarFrame, ivLocked,
          rootview, tvLevel, tvName);
    }
    // Reached only through a break, so id is always the id of a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
