/*
 * Binds the view_home_tab_live layout: its ConstraintLayout root, the ImageView iv_new and the
 * TextView tv_live_tab. The inflate overloads create the tree detached, optionally add it to a
 * parent and pass it to bind. bind looks up each child by id and throws if either one is absent.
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

public final class ViewHomeTabLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvLiveTab;

  private ViewHomeTabLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNew,
      @NonNull TextView tvLiveTab) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvLiveTab = tvLiveTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTabLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_tab_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTabLiveBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    // iv_new is checked before tv_live_tab, so if both are absent the message names iv_new.
    int id;
    missingId: {
      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_live_tab;
      TextView tvLiveTab = rootView.findViewById(id);
      if (tvLiveTab == null) {
        break missingId;
      }

      return new ViewHomeTabLiveBinding((ConstraintLayout) rootView, ivNew, tvLiveTab);
    }
    // Resolves the numeric id to its full resource name, so the exception text identifies which
    // layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
