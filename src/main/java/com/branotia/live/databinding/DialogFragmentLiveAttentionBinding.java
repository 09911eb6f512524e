/*
 * Binds the five required views of the dialog_fragment_live_attention layout to final fields.
 * inflate creates the layout and passes its root to bind, or bind is called on an existing view;
 * bind looks up each ID in turn, throws on the first that is absent, and otherwise wraps the
 * ConstraintLayout root and the found views in a new instance.
 */
package com.branotia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.live.R;

public final class DialogFragmentLiveAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAttention;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserDes;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogFragmentLiveAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAttention, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutBottom, @NonNull TextView tvNickname,
      @NonNull TextView tvUserDes) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.ivAvatar = ivAvatar;
    this.layoutBottom = layoutBottom;
    this.tvNickname = tvNickname;
    this.tvUserDes = tvUserDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLiveAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLiveAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the returned view is the layout root; attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_live_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLiveAttentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so when a null result breaks out of this block, the code
    // below can name the missing view.
    missingId: {
      id = R.id.btn_attention;
      TextView btnAttention = rootView.findViewById(id);
      if (btnAttention == null) {
        break missingId;
      }

      // R.id.iv_avatar is the same constant ActivityLiveBinding uses, but the search is confined
      // to rootView's subtree, so the two layouts do not interfere.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Here layout_bottom must be a LinearLayout, while ActivityLiveBinding reads the same ID as
      // a ConstraintLayout; the assignment throws ClassCastException if the types disagree.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = rootView.findViewById(id);
      if (tvUserDes == null) {
        break missingId;
      }

      return new DialogFragmentLiveAttentionBinding((ConstraintLayout) rootView, btnAttention,
          ivAvatar, layoutBottom, tvNickname, tvUserDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
