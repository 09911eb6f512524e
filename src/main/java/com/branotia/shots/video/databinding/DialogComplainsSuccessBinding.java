/*
 * Binds the two views of the dialog_complains_success layout, an image and a text view under a
 * FrameLayout root. inflate creates the tree and delegates to bind. bind finds both children by ID
 * or throws with the name of the first missing one.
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

public final class DialogComplainsSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toastImg;

  @NonNull
  public final TextView toastText;

  private DialogComplainsSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toastImg, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastImg = toastImg;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplainsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplainsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's root. With attachToParent true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complains_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplainsSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // If toast_img is missing, the block exits at once with "toastImg", and toast_text is never
    // looked up.
    missingId: {
      id = R.id.toast_img;
      missingId = "toastImg";
      ImageView toastImg = rootView.findViewById(id);
      if (toastImg == null) {
        break missingId;
      }

      id = R.id.toast_text;
      missingId = "toastText";
      TextView toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new DialogComplainsSuccessBinding((FrameLayout) rootView, toastImg, toastText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
