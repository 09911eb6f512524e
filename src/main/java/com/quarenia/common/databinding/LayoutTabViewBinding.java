/*
 * Binds a ConstraintLayout-rooted layout to two text views, tvTabTitle and viewPoint, so callers
 * can fill them without id lookups. inflate creates the root and passes it to bind. bind returns a
 * binding only when both ids resolve, and otherwise throws with the missing id's resource name.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Declared and looked up as a TextView, so the view with this id must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewPoint;

  private LayoutTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTabTitle,
      @NonNull TextView viewPoint) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; addView below attaches the root only on request and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    missingId: {
      // The title is checked before viewPoint, so if both are missing the error names
      // tv_tab_title.
      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_point;
      TextView viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      return new LayoutTabViewBinding((ConstraintLayout) rootView, tvTabTitle, viewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message names the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
