/*
 * Binds the dialog_fragment_bottom_common layout, which has a ConstraintLayout root, to five child
 * views: an inner ConstraintLayout, a line View, a RecyclerView, a TextView and an empty View.
 * inflate creates and optionally attaches the tree, then bind looks up each child and fails on the
 * first absent id. Three of the ids come from com.faceunity.R, so this layout depends on those
 * resources as well as this app's own.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentBottomCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vEmpty;

  private DialogFragmentBottomCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBottom, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls parent.addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBottomCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // From this lookup on, the ids are read from com.faceunity.R. The view found must still be a
      // RecyclerView, or the assignment throws ClassCastException.
      id = com.faceunity.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.faceunity.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.faceunity.R.id.vEmpty;
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      return new DialogFragmentBottomCommonBinding((ConstraintLayout) rootView, layoutBottom, line,
          recyclerView, tvCancel, vEmpty);
    }
    // The NullPointerException carries the resource name of the first missing id in lookup order.
    // For example, if layoutBottom is present and line is absent, the message names the line id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
