/*
 * Turns the popup_custom_home_ad layout into a typed holder of its views. It exposes two
 * TextViews, cancel and unLike, under a LinearLayout root. inflate creates the tree and delegates
 * to bind. bind finds both views by ID, and the binding exists only when both are present. This
 * class sets no click listeners or text; it only hands the views to its caller.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class PopupCustomHomeAdBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind; getRoot returns it so the whole popup content can be
   * shown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView unLike;

  private PopupCustomHomeAdBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView unLike) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.unLike = unLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so that addView below is the only place the root
    // joins the parent; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_custom_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomHomeAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // cancel is looked up before unLike, so a tree missing both reports cancel.
    missingId: {
      id = R.id.cancel;
      missingId = "cancel";
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.unLike;
      missingId = "unLike";
      TextView unLike = rootView.findViewById(id);
      if (unLike == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupCustomHomeAdBinding((LinearLayout) rootView, cancel, unLike);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
