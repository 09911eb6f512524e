/*
 * Turns the popup_custom_home_more layout into a typed holder of its views. It exposes five
 * TextViews under a LinearLayout root: cancel, a copy-link view and three share views. inflate
 * creates the tree and passes its root to bind. bind walks the five IDs in a fixed order and
 * builds the binding only when all of them resolve, so no field of a returned instance is null.
 * This class attaches no behavior to the views; the caller sets listeners on them.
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

public final class PopupCustomHomeMoreBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind, exposed through getRoot so the popup can display the
   * whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvShareInstagram;

  @NonNull
  public final TextView tvShareTwitter;

  @NonNull
  public final TextView tvShareWhatsapp;

  private PopupCustomHomeMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView tvCopyLink, @NonNull TextView tvShareInstagram,
      @NonNull TextView tvShareTwitter, @NonNull TextView tvShareWhatsapp) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvCopyLink = tvCopyLink;
    this.tvShareInstagram = tvShareInstagram;
    this.tvShareTwitter = tvShareTwitter;
    this.tvShareWhatsapp = tvShareWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below, which
    // throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.popup_custom_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomHomeMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports the name of its field.
    int id;
    String missingId;
    // The lookups run in the order cancel, tv_copy_link, then the three share IDs. If both
    // tv_copy_link and tv_share_whatsapp are missing, the message ends in tvCopyLink, and the
    // share lookups after it are skipped.
    missingId: {
      id = R.id.cancel;
      missingId = "cancel";
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      missingId = "tvCopyLink";
      TextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_share_instagram;
      missingId = "tvShareInstagram";
      TextView tvShareInstagram = rootView.findViewById(id);
      if (tvShareInstagram == null) {
        break missingId;
      }

      id = R.id.tv_share_twitter;
      missingId = "tvShareTwitter";
      TextView tvShareTwitter = rootView.findViewById(id);
      if (tvShareTwitter == null) {
        break missingId;
      }

      id = R.id.tv_share_whatsapp;
      missingId = "tvShareWhatsapp";
      TextView tvShareWhatsapp = rootView.findViewById(id);
      if (tvShareWhatsapp == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. A root that is not
      // a LinearLayout throws ClassCastException at this cast.
      return new PopupCustomHomeMoreBinding((LinearLayout) rootView, cancel, tvCopyLink,
          tvShareInstagram, tvShareTwitter, tvShareWhatsapp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
