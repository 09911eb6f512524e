/*
 * Turns the popup_custom_home_complaints layout into a typed holder of its views. It exposes a
 * RecyclerView and a confirm TextView under a LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind looks up the list first and then the confirm view, and it creates
 * the binding only when both exist. The binding sets no adapter or layout manager on the
 * RecyclerView, so the caller must set them before the list can show items.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class PopupCustomHomeComplaintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID inside the root and handed back as is, with no adapter or layout manager attached
   * here.
   */
  @NonNull
  public final RecyclerView complainsRecycler;

  @NonNull
  public final TextView confirm;

  private PopupCustomHomeComplaintsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView complainsRecycler, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.complainsRecycler = complainsRecycler;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomHomeComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomHomeComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part only in creating layout params; attachment happens once, through
    // addView, and only when attachToParent is true and the parent is non-null.
    View root = inflater.inflate(R.layout.popup_custom_home_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomHomeComplaintsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // For example, if complains_recycler is missing, the exception message ends in
    // complainsRecycler and confirm is never looked up.
    missingId: {
      id = R.id.complains_recycler;
      missingId = "complainsRecycler";
      RecyclerView complainsRecycler = rootView.findViewById(id);
      if (complainsRecycler == null) {
        break missingId;
      }

      id = R.id.confirm;
      missingId = "confirm";
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new PopupCustomHomeComplaintsBinding((LinearLayout) rootView, complainsRecycler,
          confirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
