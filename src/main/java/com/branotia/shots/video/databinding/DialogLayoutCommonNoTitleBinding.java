/*
 * Binds the shared untitled dialog layout, a ConstraintLayout with a confirm text, a content text
 * and a divider view. inflate creates the view tree and defers to bind, which finds the three
 * children in order. bind either constructs the holder or throws with the name of the first child
 * that is missing.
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

public final class DialogLayoutCommonNoTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from bind's argument through a cast, so the layout root must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final View lockDialogDivider;

  private DialogLayoutCommonNoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogContent,
      @NonNull View lockDialogDivider) {
    this.rootView = rootView;
    this.dialogConfirm = dialogConfirm;
    this.dialogContent = dialogContent;
    this.lockDialogDivider = lockDialogDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutCommonNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutCommonNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; passing false keeps the inflater returning
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_layout_common_no_title, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutCommonNoTitleBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step names itself in missingId before the lookup, so breaking out carries that name to
    // the throw.
    missingId: {
      missingId = "dialogConfirm";
      TextView dialogConfirm = (TextView) rootView.findViewById(R.id.dialog_confirm);
      if (dialogConfirm == null) {
        break missingId;
      }

      missingId = "dialogContent";
      TextView dialogContent = (TextView) rootView.findViewById(R.id.dialog_content);
      if (dialogContent == null) {
        break missingId;
      }

      missingId = "lockDialogDivider";
      // No cast is applied, so the divider may be any View subclass.
      View lockDialogDivider = rootView.findViewById(R.id.lock_dialog_divider);
      if (lockDialogDivider == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new DialogLayoutCommonNoTitleBinding((ConstraintLayout) rootView, dialogConfirm,
          dialogContent, lockDialogDivider);
    }
    // For example, a layout without dialog_content produces a message ending in "dialogContent",
    // and the divider is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
