/*
 * Holds typed references to the six children of a small-video item whose root is a
 * ConstraintLayout: a plain background view, a checkbox, a cover image and three text labels.
 * Instances come only from bind, reached directly or through either inflate overload; the private
 * constructor just stores the views it is given. bind looks up each child in a fixed order and
 * stops at the first missing one, then turns that id into a resource name for the exception
 * message.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemMineUserSmallVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemSmallVideoBg;

  @NonNull
  public final CheckBox itemSmallVideoCheckbox;

  @NonNull
  public final TextView itemSmallVideoCount;

  @NonNull
  public final ImageView itemSmallVideoCover;

  @NonNull
  public final TextView itemSmallVideoLikeCount;

  @NonNull
  public final TextView itemSmallVideoStatus;

  private ItemMineUserSmallVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemSmallVideoBg, @NonNull CheckBox itemSmallVideoCheckbox,
      @NonNull TextView itemSmallVideoCount, @NonNull ImageView itemSmallVideoCover,
      @NonNull TextView itemSmallVideoLikeCount, @NonNull TextView itemSmallVideoStatus) {
    this.rootView = rootView;
    this.itemSmallVideoBg = itemSmallVideoBg;
    this.itemSmallVideoCheckbox = itemSmallVideoCheckbox;
    this.itemSmallVideoCount = itemSmallVideoCount;
    this.itemSmallVideoCover = itemSmallVideoCover;
    this.itemSmallVideoLikeCount = itemSmallVideoLikeCount;
    this.itemSmallVideoStatus = itemSmallVideoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineUserSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is unattached and is
    // measured without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineUserSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here; attaching is done separately by
    // addView, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.item_mine_user_small_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineUserSmallVideoBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_small_video_bg;
      // itemSmallVideoBg is fetched and stored as a plain View, so callers get only View methods
      // on it unless they cast.
      View itemSmallVideoBg = rootView.findViewById(id);
      if (itemSmallVideoBg == null) {
        break missingId;
      }

      id = R.id.item_small_video_checkbox;
      CheckBox itemSmallVideoCheckbox = rootView.findViewById(id);
      if (itemSmallVideoCheckbox == null) {
        break missingId;
      }

      id = R.id.item_small_video_count;
      TextView itemSmallVideoCount = rootView.findViewById(id);
      if (itemSmallVideoCount == null) {
        break missingId;
      }

      id = R.id.item_small_video_cover;
      ImageView itemSmallVideoCover = rootView.findViewById(id);
      if (itemSmallVideoCover == null) {
        break missingId;
      }

      id = R.id.item_small_video_like_count;
      TextView itemSmallVideoLikeCount = rootView.findViewById(id);
      if (itemSmallVideoLikeCount == null) {
        break missingId;
      }

      id = R.id.item_small_video_status;
      TextView itemSmallVideoStatus = rootView.findViewById(id);
      if (itemSmallVideoStatus == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null; the root is cast to
      // ConstraintLayout, so binding a view with another root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemMineUserSmallVideoBinding((ConstraintLayout) rootView, itemSmallVideoBg,
          itemSmallVideoCheckbox, itemSmallVideoCount, itemSmallVideoCover, itemSmallVideoLikeCount,
          itemSmallVideoStatus);
    }
    // Example: if the checkbox and the cover are both absent, the break happens at the checkbox
    // lookup, so id holds R.id.item_small_video_checkbox and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
