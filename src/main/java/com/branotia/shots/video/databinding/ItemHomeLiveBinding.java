/*
 * Binds the item_home_live layout, exposing a cover image, two EmojiconTextView fields and a plain
 * TextView under a ConstraintLayout root. inflate builds the tree from the layout and passes its
 * root to bind. bind resolves the four children by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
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

import com.torrotor.emojiconview.view.EmojiconTextView;
import com.branotia.shots.video.R;

public final class ItemHomeLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final EmojiconTextView tvLiveName;

  @NonNull
  public final TextView tvOnlineTotal;

  @NonNull
  public final EmojiconTextView tvUserName;

  private ItemHomeLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull EmojiconTextView tvLiveName, @NonNull TextView tvOnlineTotal,
      @NonNull EmojiconTextView tvUserName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvLiveName = tvLiveName;
    this.tvOnlineTotal = tvOnlineTotal;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so bind receives this layout's root. When parent is non-null, it
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_home_live, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      // findViewById is generic, so its result is cast to EmojiconTextView on assignment. A view
      // with this ID but of another type throws a ClassCastException here instead of being
      // reported as missing.
      EmojiconTextView tvLiveName = rootView.findViewById(id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tv_online_total;
      // tvOnlineTotal is a plain TextView, unlike the two name fields.
      TextView tvOnlineTotal = rootView.findViewById(id);
      if (tvOnlineTotal == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      EmojiconTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is reached only after all four lookups
      // succeed.
      return new ItemHomeLiveBinding((ConstraintLayout) rootView, ivCover, tvLiveName,
          tvOnlineTotal, tvUserName);
    }
    // id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
