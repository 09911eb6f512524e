/*
 * Wraps the item_merge_hashtag_title layout, a RelativeLayout root with an icon image and two text
 * views. inflate creates the view tree and delegates to bind. bind resolves the three children in
 * a fixed order and stores them alongside the root. A missing child ends binding with a
 * NullPointerException whose message holds the resource name of the first absent id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemMergeHashtagTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHashTagMergeTitleIcon;

  @NonNull
  public final TextView tvHashTagMergeTitlePlayCount;

  @NonNull
  public final TextView tvHashTagMergeTitleTitle;

  private ItemMergeHashtagTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHashTagMergeTitleIcon,
      @NonNull TextView tvHashTagMergeTitlePlayCount,
      @NonNull TextView tvHashTagMergeTitleTitle) {
    this.rootView = rootView;
    this.ivHashTagMergeTitleIcon = ivHashTagMergeTitleIcon;
    this.tvHashTagMergeTitlePlayCount = tvHashTagMergeTitlePlayCount;
    this.tvHashTagMergeTitleTitle = tvHashTagMergeTitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeHashtagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeHashtagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_merge_hashtag_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeHashtagTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is icon, play count, title. The first null lookup breaks out with id still set to that
    // view's id. For example, a layout with the icon but no play-count text reports
    // tv_hash_tag_merge_title_play_count.
    missingId: {
      id = R.id.iv_hash_tag_merge_title_icon;
      ImageView ivHashTagMergeTitleIcon = rootView.findViewById(id);
      if (ivHashTagMergeTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_hash_tag_merge_title_play_count;
      TextView tvHashTagMergeTitlePlayCount = rootView.findViewById(id);
      if (tvHashTagMergeTitlePlayCount == null) {
        break missingId;
      }

      id = R.id.tv_hash_tag_merge_title_title;
      TextView tvHashTagMergeTitleTitle = rootView.findViewById(id);
      if (tvHashTagMergeTitleTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ItemMergeHashtagTitleBinding((RelativeLayout) rootView, ivHashTagMergeTitleIcon,
          tvHashTagMergeTitlePlayCount, tvHashTagMergeTitleTitle);
    }
    // Only reached through a break, never after a successful lookup of all three views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
