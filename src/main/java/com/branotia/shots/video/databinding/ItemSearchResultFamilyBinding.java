/*
 * Wraps the item_search_result_family row: both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up the cover image and four text views by id and
 * passes them, with the root, to the private constructor. Callers fill the row through the public
 * final fields and display it through getRoot. If any child view is absent, binding stops with a
 * NullPointerException that names its resource id.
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

public final class ItemSearchResultFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSearchFamilyCover;

  @NonNull
  public final TextView tvItemSearchFamilyJoin;

  @NonNull
  public final TextView tvItemSearchFamilyLevel;

  @NonNull
  public final TextView tvItemSearchFamilyName;

  @NonNull
  public final TextView tvItemSearchFamilyNum;

  private ItemSearchResultFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSearchFamilyCover, @NonNull TextView tvItemSearchFamilyJoin,
      @NonNull TextView tvItemSearchFamilyLevel, @NonNull TextView tvItemSearchFamilyName,
      @NonNull TextView tvItemSearchFamilyNum) {
    this.rootView = rootView;
    this.ivItemSearchFamilyCover = ivItemSearchFamilyCover;
    this.tvItemSearchFamilyJoin = tvItemSearchFamilyJoin;
    this.tvItemSearchFamilyLevel = tvItemSearchFamilyLevel;
    this.tvItemSearchFamilyName = tvItemSearchFamilyName;
    this.tvItemSearchFamilyNum = tvItemSearchFamilyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is always false
    // here and is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultFamilyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found
    // and the throw below names it. For example, if the join text is absent, the cover found
    // earlier is dropped and the message ends with the resource name of
    // tv_item_search_family_join.
    missingId: {
      id = R.id.iv_item_search_family_cover;
      ImageView ivItemSearchFamilyCover = rootView.findViewById(id);
      if (ivItemSearchFamilyCover == null) {
        break missingId;
      }

      id = R.id.tv_item_search_family_join;
      TextView tvItemSearchFamilyJoin = rootView.findViewById(id);
      if (tvItemSearchFamilyJoin == null) {
        break missingId;
      }

      id = R.id.tv_item_search_family_level;
      TextView tvItemSearchFamilyLevel = rootView.findViewById(id);
      if (tvItemSearchFamilyLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_search_family_name;
      TextView tvItemSearchFamilyName = rootView.findViewById(id);
      if (tvItemSearchFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_item_search_family_num;
      TextView tvItemSearchFamilyNum = rootView.findViewById(id);
      if (tvItemSearchFamilyNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all five lookups have passed.
      return new ItemSearchResultFamilyBinding((ConstraintLayout) rootView,
          ivItemSearchFamilyCover, tvItemSearchFamilyJoin, tvItemSearchFamilyLevel,
          tvItemSearchFamilyName, tvItemSearchFamilyNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
