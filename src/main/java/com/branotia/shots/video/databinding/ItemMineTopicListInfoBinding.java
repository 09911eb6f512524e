/*
 * Wraps a row layout whose LinearLayout root holds two TextViews, giving callers typed fields
 * instead of repeated view lookups. Callers inflate the layout through either inflate overload,
 * and both end in bind, or they call bind directly on a view they already hold. bind checks both
 * required children and either builds the instance or throws an exception that names the first
 * absent id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemMineTopicListInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemTopicLayout;

  @NonNull
  public final TextView tvItemTopicCount;

  @NonNull
  public final TextView tvItemTopicTitle;

  private ItemMineTopicListInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemTopicLayout, @NonNull TextView tvItemTopicCount,
      @NonNull TextView tvItemTopicTitle) {
    this.rootView = rootView;
    this.itemTopicLayout = itemTopicLayout;
    this.tvItemTopicCount = tvItemTopicCount;
    this.tvItemTopicTitle = tvItemTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineTopicListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTopicListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching, so bind
    // receives the inflated root itself in both cases; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_mine_topic_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineTopicListInfoBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as itemTopicLayout, so getRoot and itemTopicLayout return the same
      // LinearLayout; a root of any other type fails here with ClassCastException rather than with
      // the missing-view error.
      LinearLayout itemTopicLayout = (LinearLayout) rootView;

      id = R.id.tv_item_topic_count;
      TextView tvItemTopicCount = rootView.findViewById(id);
      if (tvItemTopicCount == null) {
        break missingId;
      }

      id = R.id.tv_item_topic_title;
      TextView tvItemTopicTitle = rootView.findViewById(id);
      if (tvItemTopicTitle == null) {
        break missingId;
      }

      return new ItemMineTopicListInfoBinding((LinearLayout) rootView, itemTopicLayout,
          tvItemTopicCount, tvItemTopicTitle);
    }
    // Example: if tv_item_topic_count is absent, the break happens before the title is looked up,
    // so only that id's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
