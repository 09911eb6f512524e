/*
 * Binds the comment input dialog, a LinearLayout root holding an EditText for the comment and a
 * text view used as the publish button. inflate builds the layout and hands it to bind. bind
 * resolves both children in order and throws naming the first one it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogSmallVideoSendCommentBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the supplied root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView publishBtn;

  private DialogSmallVideoSendCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEditText, @NonNull TextView publishBtn) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.publishBtn = publishBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallVideoSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallVideoSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_small_video_send_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallVideoSendCommentBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each lookup records its name first, so a break hands the exception the name of the missing
    // view.
    missingId: {
      missingId = "inputEditText";
      // The EditText cast throws ClassCastException if a view of another type carries the
      // input_edit_text ID.
      EditText inputEditText = (EditText) rootView.findViewById(R.id.input_edit_text);
      if (inputEditText == null) {
        break missingId;
      }

      missingId = "publishBtn";
      TextView publishBtn = (TextView) rootView.findViewById(R.id.publish_btn);
      if (publishBtn == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a LinearLayout.
      return new DialogSmallVideoSendCommentBinding((LinearLayout) rootView, inputEditText,
          publishBtn);
    }
    // A layout without publish_btn produces a message ending in "publishBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
