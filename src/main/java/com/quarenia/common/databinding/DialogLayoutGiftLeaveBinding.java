/*
 * Builds typed access to the views of the dialog_layout_gift_leave layout: an input field, a
 * change button made of a container and two images, a close image, a container, and four text
 * views, under a ConstraintLayout root. The inflate overloads create the view tree and pass it to
 * bind. bind can also be called directly on a tree the caller already has. bind finds each child
 * by resource ID and throws, naming the first ID it cannot find, so every instance it returns has
 * all eleven child fields set.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class DialogLayoutGiftLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ConstraintLayout flChangeBtn;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivChangeBg;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSendBtn;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private DialogLayoutGiftLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull EditText etInput,
      @NonNull ConstraintLayout flChangeBtn, @NonNull ImageView ivChange,
      @NonNull ImageView ivChangeBg, @NonNull ImageView ivCloseBtn,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCount, @NonNull TextView tvSendBtn,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.etInput = etInput;
    this.flChangeBtn = flChangeBtn;
    this.ivChange = ivChange;
    this.ivChangeBg = ivChangeBg;
    this.ivCloseBtn = ivCloseBtn;
    this.llContainer = llContainer;
    this.tvCount = tvCount;
    this.tvSendBtn = tvSendBtn;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGiftLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGiftLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that parent, while false keeps
    // the tree detached. Attaching is done separately below, so inflate returns the layout's own
    // root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.dialog_layout_gift_leave, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGiftLeaveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // The code after this block runs only when a lookup breaks out, and by then id holds the ID of
    // the view that failed.
    missingId: {
      id = R.id.constraint;
      // findViewById checks rootView and all its descendants, so each child can sit at any depth
      // in the layout.
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_change_btn;
      ConstraintLayout flChangeBtn = rootView.findViewById(id);
      if (flChangeBtn == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_change_bg;
      ImageView ivChangeBg = rootView.findViewById(id);
      if (ivChangeBg == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = rootView.findViewById(id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_send_btn;
      TextView tvSendBtn = rootView.findViewById(id);
      if (tvSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; a root of another type passed
      // to bind throws ClassCastException here.
      return new DialogLayoutGiftLeaveBinding((ConstraintLayout) rootView, constraint, etInput,
          flChangeBtn, ivChange, ivChangeBg, ivCloseBtn, llContainer, tvCount, tvSendBtn, tvTip,
          tvTitle);
    }
    // getResourceName turns the int ID into its package:type/entry form. For example, if
    // constraint and et_input are found but fl_change_btn is not, the message ends with
    // "id/fl_change_btn", whether or not later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
