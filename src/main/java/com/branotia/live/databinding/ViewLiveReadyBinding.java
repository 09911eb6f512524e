/*
 * Binds the screen shown before a live broadcast starts: a name input, cover image views, camera
 * and beauty buttons, a start button, a tip text and a small marker view. inflate builds
 * view_live_ready and hands it to bind. bind looks up ten ids in a fixed order and either returns
 * a binding with every field set or throws NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;

public final class ViewLiveReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText, so callers can read the entered live name from this field.
   */
  @NonNull
  public final EditText evLiveName;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLiveCover;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvStartLive;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * Declared as a plain View because the binding exposes nothing beyond View for this element.
   */
  @NonNull
  public final View viewRedDot;

  /**
   * Private; every argument has already been null-checked by bind, so the constructor only assigns
   * them.
   */
  private ViewLiveReadyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText evLiveName,
      @NonNull ImageView ivAddImg, @NonNull ImageView ivBeauty, @NonNull ImageView ivClose,
      @NonNull ImageView ivLiveCover, @NonNull ImageView ivSwitchCamera,
      @NonNull TextView tvChangeCover, @NonNull TextView tvStartLive, @NonNull TextView tvTitleTip,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.evLiveName = evLiveName;
    this.ivAddImg = ivAddImg;
    this.ivBeauty = ivBeauty;
    this.ivClose = ivClose;
    this.ivLiveCover = ivLiveCover;
    this.ivSwitchCamera = ivSwitchCamera;
    this.tvChangeCover = tvChangeCover;
    this.tvStartLive = tvStartLive;
    this.tvTitleTip = tvTitleTip;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached whether or not attachToParent is set; adding it is done only
    // by the explicit addView call.
    View root = inflater.inflate(R.layout.view_live_ready, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order matches the field order, so the reported id is always the earliest missing
    // one in that order; for example, if both iv_close and tv_start_live are absent, iv_close is
    // reported.
    missingId: {
      id = R.id.ev_live_name;
      // A view with this id that is not an EditText makes the cast throw ClassCastException rather
      // than being reported as missing.
      EditText evLiveName = (EditText) rootView.findViewById(id);
      if (evLiveName == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = (ImageView) rootView.findViewById(id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = (ImageView) rootView.findViewById(id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_live_cover;
      ImageView ivLiveCover = (ImageView) rootView.findViewById(id);
      if (ivLiveCover == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = (ImageView) rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      TextView tvChangeCover = (TextView) rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_start_live;
      TextView tvStartLive = (TextView) rootView.findViewById(id);
      if (tvStartLive == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = (TextView) rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // No cast is needed here, because the field type is View, so any element with this id is
      // accepted.
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ViewLiveReadyBinding((ConstraintLayout) rootView, evLiveName, ivAddImg, ivBeauty,
          ivClose, ivLiveCover, ivSwitchCamera, tvChangeCover, tvStartLive, tvTitleTip, viewRedDot);
    }
    // getResourceName looks the id up in the root's resources to build the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
