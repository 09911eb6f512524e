/*
 * Gives typed access to the comment action dialog, whose root is a ConstraintLayout holding a
 * LinearLayout, two plain divider views, four text actions and a spare view. The inflate overloads
 * inflate the layout resource and pass the result to bind. bind resolves each child in declaration
 * order and stops at the first one it cannot find. The resulting holder never changes after
 * construction.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentSetCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSetTop;

  @NonNull
  public final View vEmpty;

  /**
   * Reachable only from bind, after all eight lookups have returned non-null views.
   */
  private DialogFragmentSetCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvCancel, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
      @NonNull TextView tvSetTop, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvSetTop = tvSetTop;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, so the returned view is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_set_comment, parent, false);
    // Adding is done here instead of by the inflater, so bind still receives the root; a null
    // parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSetCommentBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is set before each lookup, so a break leaves the name of the first missing view in
    // it for the exception below.
    missingId: {
      missingId = "layoutContent";
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "line1";
      // line1, line2 and vEmpty are kept as plain View with no cast, so any view type carrying the
      // ID is accepted.
      View line1 = rootView.findViewById(butterknife.R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvCopy";
      TextView tvCopy = (TextView) rootView.findViewById(R.id.tvCopy);
      if (tvCopy == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = (TextView) rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvSetTop";
      TextView tvSetTop = (TextView) rootView.findViewById(R.id.tvSetTop);
      if (tvSetTop == null) {
        break missingId;
      }

      missingId = "vEmpty";
      View vEmpty = rootView.findViewById(R.id.vEmpty);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the supplied root is not a
      // ConstraintLayout.
      return new DialogFragmentSetCommentBinding((ConstraintLayout) rootView, layoutContent, line1,
          line2, tvCancel, tvCopy, tvDelete, tvSetTop, vEmpty);
    }
    // Lookup order decides the name reported: if both tvCopy and tvDelete are missing, the message
    // names tvCopy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
