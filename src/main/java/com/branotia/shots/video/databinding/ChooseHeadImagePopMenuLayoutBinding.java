/*
 * Binds the views of the choose_head_image_pop_menu_layout layout to typed final fields: four text
 * items and one plain View. inflate builds the tree from the resource and always hands its root to
 * bind. bind resolves each child by ID in a fixed order and constructs the binding only when all
 * five are found. Otherwise it throws an exception that names the first absent field. Callers may
 * also call bind directly on a tree inflated elsewhere, as long as its root is a LinearLayout.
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
   * Typed as plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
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
    // The resource is inflated detached so the layout's root is returned. Attaching is done
    // separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_head_image_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHeadImagePopMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // Example: if choose_other is absent, the first three lookups succeed, missingId becomes
    // "chooseOther", and the message ends with that name. lineOther is then never looked up.
    missingId: {
      id = R.id.choose_head_image_cancel;
      missingId = "chooseHeadImageCancel";
      TextView chooseHeadImageCancel = rootView.findViewById(id);
      if (chooseHeadImageCancel == null) {
        break missingId;
      }

      id = R.id.choose_head_image_gallery;
      missingId = "chooseHeadImageGallery";
      TextView chooseHeadImageGallery = rootView.findViewById(id);
      if (chooseHeadImageGallery == null) {
        break missingId;
      }

      id = R.id.choose_head_image_take_picture;
      missingId = "chooseHeadImageTakePicture";
      TextView chooseHeadImageTakePicture = rootView.findViewById(id);
      if (chooseHeadImageTakePicture == null) {
        break missingId;
      }

      id = R.id.choose_other;
      missingId = "chooseOther";
      TextView chooseOther = rootView.findViewById(id);
      if (chooseOther == null) {
        break missingId;
      }

      id = R.id.line_other;
      missingId = "lineOther";
      View lineOther = rootView.findViewById(id);
      if (lineOther == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ChooseHeadImagePopMenuLayoutBinding((LinearLayout) rootView,
          chooseHeadImageCancel, chooseHeadImageGallery, chooseHeadImageTakePicture, chooseOther,
          lineOther);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
