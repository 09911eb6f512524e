/*
 * Wraps the item_select_family row, which shows a cover image, a selected-state image, a name
 * container and four text fields. The inflate overloads load the layout and call bind. bind
 * resolves each of the seven children by id, in a fixed order, and either builds the holder or
 * throws a NullPointerException naming the first id that is absent. Some ids come from the app's R
 * class and others from com.faceunity.R. Both are plain ints, so findViewById treats them alike.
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

public final class ItemSelectFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMuted;

  @NonNull
  public final TextView tvName;

  private ItemSelectFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelected, @NonNull ConstraintLayout layoutName, @NonNull TextView tvCount,
      @NonNull TextView tvLevel, @NonNull TextView tvMuted, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.layoutName = layoutName;
    this.tvCount = tvCount;
    this.tvLevel = tvLevel;
    this.tvMuted = tvMuted;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached, and the optional addView attaches it afterwards. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFamilyBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, the exception after the block always names the
    // child that was missing, not the last one in the list.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // This id and those for tvCount and tvName are read from com.faceunity.R. The layout must
      // carry views under those ids, or bind stops at the first of them that is absent.
      id = com.faceunity.R.id.layoutName;
      ConstraintLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMuted;
      TextView tvMuted = rootView.findViewById(id);
      if (tvMuted == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast to ConstraintLayout and throws
      // ClassCastException if the layout root has another type.
      return new ItemSelectFamilyBinding((ConstraintLayout) rootView, ivCover, ivSelected,
          layoutName, tvCount, tvLevel, tvMuted, tvName);
    }
    // getResourceName turns the stored int id into its package:type/entry name, so the message
    // reads as the id name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
