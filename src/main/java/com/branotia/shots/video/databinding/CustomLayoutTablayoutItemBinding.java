/*
 * Binds the custom_layout_tablayout_item layout: a FrameLayout root holding a TextView and an
 * ImageView. inflate loads the layout and hands its root to bind. bind requires both views and
 * otherwise throws a NullPointerException naming whichever was missing first.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class CustomLayoutTablayoutItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabLayoutText;

  @NonNull
  public final ImageView videoPoint;

  private CustomLayoutTablayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tabLayoutText, @NonNull ImageView videoPoint) {
    this.rootView = rootView;
    this.tabLayoutText = tabLayoutText;
    this.videoPoint = videoPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own FrameLayout root. addView is done
    // afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.custom_layout_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutTablayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout_text is checked first, so if both views are absent the error names
      // tab_layout_text and video_point is never looked up.
      id = R.id.tab_layout_text;
      TextView tabLayoutText = rootView.findViewById(id);
      if (tabLayoutText == null) {
        break missingId;
      }

      id = R.id.video_point;
      ImageView videoPoint = rootView.findViewById(id);
      if (videoPoint == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a layout with another
      // root type fails with ClassCastException rather than the missing-ID error.
      return new CustomLayoutTablayoutItemBinding((FrameLayout) rootView, tabLayoutText,
          videoPoint);
    }
    // Converts the failing integer ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
