/*
 * Binds the seven views of the dialog_bottom_sheet_comment layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads build the tree from the resource and pass its root
 * to bind. bind resolves three images, a LinearLayout, a RecyclerView and two text views by ID. A
 * failed lookup ends in an exception naming the missing field, so every returned binding is
 * complete. All fields point into the single tree the binding was made from.
 */
package com.branotia.shots.video.databinding;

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

import com.branotia.shots.video.R;

public final class DialogBottomSheetCommentBinding implements ViewBinding {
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
    // Inflating with attach false returns the layout's own root; the parent, if any, only shapes
    // its layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCommentBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // All seven lookups must succeed in order. For example, if tv_not_data is absent, the first
    // five are found, missingId is "tvNotData", and tvNum is never searched for.
    missingId: {
      id = R.id.ivAt;
      missingId = "ivAt";
      ImageView ivAt = rootView.findViewById(id);
      if (ivAt == null) {
        break missingId;
      }

      // Resource IDs mix styles: ivAt uses R.id.ivAt while this one uses R.id.iv_close. missingId
      // always reports the camel-case field name, not the resource name.
      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      missingId = "ivSwitch";
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.llComment;
      missingId = "llComment";
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      missingId = "tvNotData";
      TextView tvNotData = rootView.findViewById(id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tvNum;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if bind was handed a different
      // view type.
      return new DialogBottomSheetCommentBinding((ConstraintLayout) rootView, ivAt, ivClose,
          ivSwitch, llComment, recyclerView, tvNotData, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
