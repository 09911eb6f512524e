/*
 * Holds typed references to the views of the choose_head_image_pop_menu_layout layout: four
 * TextViews and a plain View under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind looks up every child by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class ChooseHeadImagePopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseHeadImageCancel;

  @NonNull
  public final TextView chooseHeadImageGallery;

  @NonNull
  public final TextView chooseHeadImageTakePicture;

  @NonNull
  public final TextView chooseOther;

  /**
   * Typed as a plain View, so any view class carrying the id line_other binds here without a cast.
   */
  @NonNull
  public final View lineOther;

  private ChooseHeadImagePopMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseHeadImageCancel, @NonNull TextView chooseHeadImageGallery,
      @NonNull TextView chooseHeadImageTakePicture, @NonNull TextView chooseOther,
      @NonNull View lineOther) {
    this.rootView = rootView;
    this.chooseHeadImageCancel = chooseHeadImageCancel;
    this.chooseHeadImageGallery = chooseHeadImageGallery;
    this.chooseHeadImageTakePicture = chooseHeadImageTakePicture;
    this.chooseOther = chooseOther;
    this.lineOther = lineOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseHeadImagePopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHeadImagePopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_head_image_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHeadImagePopMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order cancel, gallery, take picture, choose_other, line_other, and the
    // first null breaks out with its id kept for the message.
    missingId: {
      id = R.id.choose_head_image_cancel;
      TextView chooseHeadImageCancel = rootView.findViewById(id);
      if (chooseHeadImageCancel == null) {
        break missingId;
      }

      id = R.id.choose_head_image_gallery;
      TextView chooseHeadImageGallery = rootView.findViewById(id);
      if (chooseHeadImageGallery == null) {
        break missingId;
      }

      id = R.id.choose_head_image_take_picture;
      TextView chooseHeadImageTakePicture = rootView.findViewById(id);
      if (chooseHeadImageTakePicture == null) {
        break missingId;
      }

      id = R.id.choose_other;
      TextView chooseOther = rootView.findViewById(id);
      if (chooseOther == null) {
        break missingId;
      }

      id = R.id.line_other;
      View lineOther = rootView.findViewById(id);
      if (lineOther == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new ChooseHeadImagePopMenuLayoutBinding((LinearLayout) rootView,
          chooseHeadImageCancel, chooseHeadImageGallery, chooseHeadImageTakePicture, chooseOther,
          lineOther);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
