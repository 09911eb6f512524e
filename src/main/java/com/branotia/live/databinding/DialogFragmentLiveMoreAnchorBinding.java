/*
 * Binds the six required views of the dialog_fragment_live_more_anchor layout, following the same
 * inflate-then-bind path: inflate builds the layout detached and hands it to bind, which checks
 * each ID in order and throws naming the first one missing.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;

public final class DialogFragmentLiveMoreAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvSwitchCamera;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Reached only from bind after all six lookups have returned non-null views.
   */
  private DialogFragmentLiveMoreAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvBeauty, @NonNull TextView tvMute,
      @NonNull TextView tvSwitchCamera, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBeauty = tvBeauty;
    this.tvMute = tvMute;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLiveMoreAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLiveMoreAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value the layout root; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_live_more_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLiveMoreAnchorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup control jumps past the return to the exception code, with id still set to
    // the ID that failed, e.g. R.id.tv_mute if only that view is absent.
    missingId: {
      // iv_close, tv_title and v_line are also looked up by DialogFragmentLiveMoreAudienceBinding;
      // each search stays within its own rootView.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      TextView tvSwitchCamera = rootView.findViewById(id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogFragmentLiveMoreAnchorBinding((ConstraintLayout) rootView, ivClose,
          tvBeauty, tvMute, tvSwitchCamera, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
