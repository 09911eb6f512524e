/*
 * Binds the dialog_small_video_comment layout, including a nested binding for an included layout.
 * inflate creates the tree and calls bind. bind looks up six typed views, then finds the include's
 * root as a plain View and binds it through ItemNullCommentBinding. Only after that is this object
 * built. Callers reach the six views and the nested binding through public final fields, all set
 * once in the private constructor.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogSmallVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout popCommentTitleLayout;

  @NonNull
  public final ImageView smallPopCommentClose;

  @NonNull
  public final RecyclerView smallPopCommentRecycler;

  @NonNull
  public final TextView smallPopCountTitleText;

  @NonNull
  public final EditText smallPopInputCommentEdit;

  @NonNull
  public final TextView smallPopPublish;

  @NonNull
  public final ItemNullCommentBinding smallPopVideoItemNoComment;

  private DialogSmallVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout popCommentTitleLayout, @NonNull ImageView smallPopCommentClose,
      @NonNull RecyclerView smallPopCommentRecycler, @NonNull TextView smallPopCountTitleText,
      @NonNull EditText smallPopInputCommentEdit, @NonNull TextView smallPopPublish,
      @NonNull ItemNullCommentBinding smallPopVideoItemNoComment) {
    this.rootView = rootView;
    this.popCommentTitleLayout = popCommentTitleLayout;
    this.smallPopCommentClose = smallPopCommentClose;
    this.smallPopCommentRecycler = smallPopCommentRecycler;
    this.smallPopCountTitleText = smallPopCountTitleText;
    this.smallPopInputCommentEdit = smallPopInputCommentEdit;
    this.smallPopPublish = smallPopPublish;
    this.smallPopVideoItemNoComment = smallPopVideoItemNoComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached, with no parent layout params, until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root itself. A non-null parent only
    // supplies layout params until addView below attaches the root, when requested.
    View root = inflater.inflate(R.layout.dialog_small_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallVideoCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.pop_comment_title_layout;
      FrameLayout popCommentTitleLayout = rootView.findViewById(id);
      if (popCommentTitleLayout == null) {
        break missingId;
      }

      id = R.id.small_pop_comment_close;
      ImageView smallPopCommentClose = rootView.findViewById(id);
      if (smallPopCommentClose == null) {
        break missingId;
      }

      id = R.id.small_pop_comment_recycler;
      RecyclerView smallPopCommentRecycler = rootView.findViewById(id);
      if (smallPopCommentRecycler == null) {
        break missingId;
      }

      id = R.id.small_pop_count_title_text;
      TextView smallPopCountTitleText = rootView.findViewById(id);
      if (smallPopCountTitleText == null) {
        break missingId;
      }

      id = R.id.small_pop_input_comment_edit;
      EditText smallPopInputCommentEdit = rootView.findViewById(id);
      if (smallPopInputCommentEdit == null) {
        break missingId;
      }

      id = R.id.small_pop_publish;
      TextView smallPopPublish = rootView.findViewById(id);
      if (smallPopPublish == null) {
        break missingId;
      }

      id = R.id.small_pop_video_item_no_comment;
      // The include is looked up as a plain View, since this step only checks that it is present.
      // Its inner views are resolved by ItemNullCommentBinding.bind on the next step.
      View smallPopVideoItemNoComment = rootView.findViewById(id);
      if (smallPopVideoItemNoComment == null) {
        break missingId;
      }
      // Any exception thrown inside that call leaves this method unchanged. The missing-id handler
      // below covers only this method's own lookups.
      ItemNullCommentBinding binding_smallPopVideoItemNoComment = ItemNullCommentBinding.bind(smallPopVideoItemNoComment);

      return new DialogSmallVideoCommentBinding((LinearLayout) rootView, popCommentTitleLayout,
          smallPopCommentClose, smallPopCommentRecycler, smallPopCountTitleText,
          smallPopInputCommentEdit, smallPopPublish, binding_smallPopVideoItemNoComment);
    }
    // For example, if small_pop_publish returns null, the break leaves id equal to
    // R.id.small_pop_publish, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
