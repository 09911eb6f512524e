/*
 * Holds typed references to the views of the dialog_bottom_sheet_comment layout: three ImageViews,
 * a LinearLayout, a RecyclerView and two TextViews under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind finds each child by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class DialogBottomSheetCommentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvNum;

  private DialogBottomSheetCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAt, @NonNull ImageView ivClose, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llComment, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNotData, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAt = ivAt;
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
    this.llComment = llComment;
    this.recyclerView = recyclerView;
    this.tvNotData = tvNotData;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; the manual addView below runs when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out with id set to the failed id, checked in the order ivAt,
    // iv_close, ivSwitch, llComment, recyclerView, tv_not_data, tvNum.
    missingId: {
      id = R.id.ivAt;
      ImageView ivAt = rootView.findViewById(id);
      if (ivAt == null) {
        break missingId;
      }

      // Snake-case ids such as iv_close and tv_not_data map to camel-case fields, so renaming an
      // id in the layout changes the field name callers use.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = rootView.findViewById(id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new DialogBottomSheetCommentBinding((ConstraintLayout) rootView, ivAt, ivClose,
          ivSwitch, llComment, recyclerView, tvNotData, tvNum);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
