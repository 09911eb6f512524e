/*
 * Binds the item_search_result_hashtag row. The inflate overloads create the view tree and pass
 * its root to bind. bind finds the cover image and the like, name and views text fields by id,
 * then builds the holder that callers read to show one hashtag result. A child absent from the
 * tree makes bind throw a NullPointerException naming that child's id instead of returning a
 * partial holder.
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

public final class ItemSearchResultHashtagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSearchHashtagCover;

  @NonNull
  public final TextView tvItemSearchHashtagLike;

  @NonNull
  public final TextView tvItemSearchHashtagName;

  @NonNull
  public final TextView tvItemSearchHashtagViews;

  private ItemSearchResultHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSearchHashtagCover, @NonNull TextView tvItemSearchHashtagLike,
      @NonNull TextView tvItemSearchHashtagName, @NonNull TextView tvItemSearchHashtagViews) {
    this.rootView = rootView;
    this.ivItemSearchHashtagCover = ivItemSearchHashtagCover;
    this.tvItemSearchHashtagLike = tvItemSearchHashtagLike;
    this.tvItemSearchHashtagName = tvItemSearchHashtagName;
    this.tvItemSearchHashtagViews = tvItemSearchHashtagViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the inflater no parent, so the root keeps no parent layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. The manual addView then attaches
    // it, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_search_result_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultHashtagBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id always holds the one being tried. A null result
    // breaks to the code after the block, which turns that id into its resource name for the
    // exception message.
    missingId: {
      id = R.id.iv_item_search_hashtag_cover;
      ImageView ivItemSearchHashtagCover = rootView.findViewById(id);
      if (ivItemSearchHashtagCover == null) {
        break missingId;
      }

      id = R.id.tv_item_search_hashtag_like;
      TextView tvItemSearchHashtagLike = rootView.findViewById(id);
      if (tvItemSearchHashtagLike == null) {
        break missingId;
      }

      id = R.id.tv_item_search_hashtag_name;
      TextView tvItemSearchHashtagName = rootView.findViewById(id);
      if (tvItemSearchHashtagName == null) {
        break missingId;
      }

      id = R.id.tv_item_search_hashtag_views;
      TextView tvItemSearchHashtagViews = rootView.findViewById(id);
      if (tvItemSearchHashtagViews == null) {
        break missingId;
      }

      // This point is reached only when all four lookups found a view. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemSearchResultHashtagBinding((ConstraintLayout) rootView,
          ivItemSearchHashtagCover, tvItemSearchHashtagLike, tvItemSearchHashtagName,
          tvItemSearchHashtagViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
