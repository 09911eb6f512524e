/*
 * Binds the item_author_small_video layout, a CardView root with a background view, a cover
 * ImageView and two TextViews for a description and a play count. inflate creates the tree and
 * passes it to bind, which checks four ids in a fixed order and builds the binding through the
 * private constructor only when every one is present. The first id it cannot find is reported by
 * resource name in a NullPointerException.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemAuthorSmallVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class under item_small_video_bg satisfies the lookup.
   */
  @NonNull
  public final View itemSmallVideoBg;

  @NonNull
  public final ImageView ivItemAuthorCenterVideoBg;

  @NonNull
  public final TextView tvItemAuthorCenterVideoDesc;

  @NonNull
  public final TextView tvItemAuthorCenterVideoPlayNum;

  /**
   * Private, so every argument reaching it has been found non-null by bind.
   */
  private ItemAuthorSmallVideoBinding(@NonNull CardView rootView, @NonNull View itemSmallVideoBg,
      @NonNull ImageView ivItemAuthorCenterVideoBg, @NonNull TextView tvItemAuthorCenterVideoDesc,
      @NonNull TextView tvItemAuthorCenterVideoPlayNum) {
    this.rootView = rootView;
    this.itemSmallVideoBg = itemSmallVideoBg;
    this.ivItemAuthorCenterVideoBg = ivItemAuthorCenterVideoBg;
    this.tvItemAuthorCenterVideoDesc = tvItemAuthorCenterVideoDesc;
    this.tvItemAuthorCenterVideoPlayNum = tvItemAuthorCenterVideoPlayNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_author_small_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorSmallVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this label with id naming that view, so a layout missing
    // only the play-count text reports tv_item_author_center_video_play_num after the other three
    // succeed.
    missingId: {
      id = R.id.item_small_video_bg;
      View itemSmallVideoBg = rootView.findViewById(id);
      if (itemSmallVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_item_author_center_video_bg;
      ImageView ivItemAuthorCenterVideoBg = rootView.findViewById(id);
      if (ivItemAuthorCenterVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_item_author_center_video_desc;
      TextView tvItemAuthorCenterVideoDesc = rootView.findViewById(id);
      if (tvItemAuthorCenterVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_author_center_video_play_num;
      TextView tvItemAuthorCenterVideoPlayNum = rootView.findViewById(id);
      if (tvItemAuthorCenterVideoPlayNum == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException after all
      // four lookups.
      return new ItemAuthorSmallVideoBinding((CardView) rootView, itemSmallVideoBg,
          ivItemAuthorCenterVideoBg, tvItemAuthorCenterVideoDesc, tvItemAuthorCenterVideoPlayNum);
    }
    // Converts the failed numeric id into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
