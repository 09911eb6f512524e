/*
 * Wraps the dialog_reply_gift_edit layout so callers reach its seven views through typed public
 * fields. Each inflate overload builds the view tree and passes it to bind. bind finds every
 * required child by id, casts the root to LinearLayout and hands everything to the private
 * constructor. As a result, an instance is only ever built with every field non-null.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrotor.emojiconview.view.EmojiPanelView;
import com.torrotor.emojiconview.view.EmojiconEditText;
import com.branotia.shots.video.R;

public final class DialogReplyGiftEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiconEditText editText;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EmojiPanelView recyclerView;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final Button tvSend;

  private DialogReplyGiftEditBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiconEditText editText, @NonNull ImageView ivAt, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout linearLayout, @NonNull EmojiPanelView recyclerView,
      @NonNull RecyclerView templateList, @NonNull Button tvSend) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivAt = ivAt;
    this.ivSwitch = ivSwitch;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.templateList = templateList;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyGiftEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached, and its layout_ attributes have no parent to
    // apply to until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyGiftEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_reply_gift_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyGiftEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.editText;
      EmojiconEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivAt;
      ImageView ivAt = rootView.findViewById(id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.faceunity.R.id.recyclerView;
      EmojiPanelView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.templateList;
      RecyclerView templateList = rootView.findViewById(id);
      if (templateList == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvSend;
      Button tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogReplyGiftEditBinding((LinearLayout) rootView, editText, ivAt, ivSwitch,
          linearLayout, recyclerView, templateList, tvSend);
    }
    // Reached only through a break, while id still holds the constant whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
