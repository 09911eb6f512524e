/*
 * Binds the dialog_fragment_preview_img layout, whose root is a FrameLayout holding one required
 * ImageView, ivImg. inflate creates the tree, and bind checks for ivImg before building the
 * holder.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentPreviewImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as rootView_ and as getRoot(): bind passes the root view for both, so this public
   * field just exposes the root under this name.
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogFragmentPreviewImgBinding(@NonNull FrameLayout rootView_, @NonNull ImageView ivImg,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivImg = ivImg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFragmentPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPreviewImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root itself is not looked up by ID, so only ivImg can trigger the missing-view
      // exception; a root that is not a FrameLayout fails this cast instead.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new DialogFragmentPreviewImgBinding(rootView_, ivImg, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
