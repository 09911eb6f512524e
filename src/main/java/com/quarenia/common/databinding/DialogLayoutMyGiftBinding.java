/*
 * Builds typed access to the dialog_layout_my_gift layout: a trophy image, an empty-state
 * container, a divider View, a RecyclerView and a tip text, under a ConstraintLayout root. The
 * inflate overloads create the tree and pass it to bind. bind finds each child by resource ID,
 * stops at the first one it cannot find, and reports that ID in an exception.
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

public final class DialogLayoutMyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Typed as plain View, so any kind of view with the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  private DialogLayoutMyGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTrophy, @NonNull LinearLayout layoutEmpty, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.layoutEmpty = layoutEmpty;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached to any container and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. It is attached separately, and only when asked,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMyGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      // The lookup order sets which ID is reported when more than one view is missing; this one is
      // checked first.
      id = R.id.ivTrophy;
      ImageView ivTrophy = rootView.findViewById(id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findViewById's generic result is cast on assignment, so a view with this ID that is not a
      // RecyclerView throws ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // bind(View) accepts only a tree whose root is a ConstraintLayout; any other root fails this
      // cast.
      return new DialogLayoutMyGiftBinding((ConstraintLayout) rootView, ivTrophy, layoutEmpty, line,
          recyclerView, tvTip);
    }
    // id still holds the failed lookup's ID. For example, if only tv_tip is absent, the message
    // ends with "id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
