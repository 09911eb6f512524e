/*
 * Binds the views of the custom_layout_navaction_bar layout: a back image and two text views under
 * a RelativeLayout root. Both inflate overloads end in bind. bind resolves the three children by
 * ID, in field order, and throws on the first that is missing. The resulting binding holds fixed
 * references to those views. Its root is reachable through getRoot.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class CustomLayoutNavactionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvRightBtn;

  private CustomLayoutNavactionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackBtn, @NonNull TextView tvCenterTitle, @NonNull TextView tvRightBtn) {
    this.rootView = rootView;
    this.ivBackBtn = ivBackBtn;
    this.tvCenterTitle = tvCenterTitle;
    this.tvRightBtn = tvRightBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutNavactionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutNavactionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_layout_navaction_bar, parent, false);
    if (attachToParent) {
      // addView is called directly, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutNavactionBarBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first missing view, used in the error message.
    String missingId;
    // If tv_center_title is missing, the back button lookup has already succeeded, missingId reads
    // "tvCenterTitle", and tvRightBtn is never searched for.
    missingId: {
      id = R.id.iv_back_btn;
      missingId = "ivBackBtn";
      ImageView ivBackBtn = rootView.findViewById(id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      missingId = "tvCenterTitle";
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      missingId = "tvRightBtn";
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      return new CustomLayoutNavactionBarBinding((RelativeLayout) rootView, ivBackBtn,
          tvCenterTitle, tvRightBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
