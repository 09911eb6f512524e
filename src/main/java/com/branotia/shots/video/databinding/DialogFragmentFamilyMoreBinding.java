/*
 * Binds the dialog_fragment_family_more layout: four ImageViews and five TextViews beneath a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which requires all nine
 * ids and throws on the first missing one. Every field is final and non-null once construction
 * succeeds, so callers can use the fields without null checks.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentFamilyMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOut;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvReport;

  private DialogFragmentFamilyMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivEdit, @NonNull ImageView ivOut,
      @NonNull ImageView ivReport, @NonNull TextView tvAdmin, @NonNull TextView tvCancel,
      @NonNull TextView tvEdit, @NonNull TextView tvOut, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.ivAdmin = ivAdmin;
    this.ivEdit = ivEdit;
    this.ivOut = ivOut;
    this.ivReport = ivReport;
    this.tvAdmin = tvAdmin;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvOut = tvOut;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFamilyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment; the caller adds the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFamilyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed to false here, the inflater still reads the parent's layout
    // params. The explicit addView below does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_family_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFamilyMoreBinding bind(@NonNull View rootView) {
    int id;
    // Image views are looked up before text views. This order only decides which id the error
    // names when several are missing.
    missingId: {
      id = R.id.iv_admin;
      ImageView ivAdmin = rootView.findViewById(id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_out;
      ImageView ivOut = rootView.findViewById(id);
      if (ivOut == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      // tvCancel alone takes its id from com.faceunity.R; the other eight come from this app's R.
      id = com.faceunity.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // All nine views were found, so the holder is built. A root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new DialogFragmentFamilyMoreBinding((ConstraintLayout) rootView, ivAdmin, ivEdit,
          ivOut, ivReport, tvAdmin, tvCancel, tvEdit, tvOut, tvReport);
    }
    // For example, if tv_out is absent but all earlier ids resolve, id holds R.id.tv_out here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
