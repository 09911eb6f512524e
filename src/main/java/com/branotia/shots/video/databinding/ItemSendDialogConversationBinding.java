/*
 * Binds the item_send_dialog_conversation row: a CircleImageView head image and a name text under
 * a ConstraintLayout root. bind finds the two children by id and also stores the root a second
 * time as the public field rootview. As a result, getRoot and rootview return the same view. A
 * missing child makes bind throw a NullPointerException naming its id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

public final class ItemSendDialogConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUserhead;

  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView tvName;

  private ItemSendDialogConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUserhead, @NonNull ConstraintLayout rootview,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivUserhead = ivUserhead;
    this.rootview = rootview;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendDialogConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendDialogConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_send_dialog_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendDialogConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id stays on iv_userhead and the name lookup is never tried.
      id = R.id.iv_userhead;
      CircleImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
        break missingId;
      }

      // No id is checked for rootview, because it is the root itself. A non-ConstraintLayout root
      // fails here with ClassCastException, before the name lookup runs.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSendDialogConversationBinding((ConstraintLayout) rootView, ivUserhead,
          rootview, tvName);
    }
    // Only the two looked-up children can lead here. id is whichever of them was null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
