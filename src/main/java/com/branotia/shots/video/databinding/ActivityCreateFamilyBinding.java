/*
 * Binds the create-family form layout, whose root is a ConstraintLayout, to typed references for
 * its name and description inputs, cover image, coin texts, create button text and header. inflate
 * inflates the layout and hands the root to bind. bind runs its lookups in a fixed order and stops
 * at the first view it cannot find, throwing a NullPointerException that names that ID. The header
 * arrives as a nested binding built from the view under the toolbar ID, and every reference is
 * fixed once construction finishes.
 */
package com.branotia.shots.video.databinding;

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

import com.branotia.shots.video.R;

public final class ActivityCreateFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountProfileLayout;

  @NonNull
  public final EditText editDes;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutName;

  /**
   * A nested binding rather than a view; bind creates it by passing the toolbar view to
   * IncludeHeadBinding.bind.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvBioTip;

  @NonNull
  public final TextView tvCoinsTip;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLength;

  @NonNull
  public final TextView tvSelectCoin;

  @NonNull
  public final TextView tvSelectCoinTip;

  /**
   * Private and reached only from bind, so every argument has already been found under the root.
   */
  private ActivityCreateFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountProfileLayout, @NonNull EditText editDes,
      @NonNull EditText editName, @NonNull ImageView ivCamera, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutName,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvBioTip, @NonNull TextView tvCoinsTip,
      @NonNull TextView tvCover, @NonNull TextView tvCreate, @NonNull TextView tvDesCount,
      @NonNull TextView tvMyCoins, @NonNull TextView tvName, @NonNull TextView tvNameLength,
      @NonNull TextView tvSelectCoin, @NonNull TextView tvSelectCoinTip) {
    this.rootView = rootView;
    this.accountProfileLayout = accountProfileLayout;
    this.editDes = editDes;
    this.editName = editName;
    this.ivCamera = ivCamera;
    this.ivCover = ivCover;
    this.layoutBottom = layoutBottom;
    this.layoutName = layoutName;
    this.toolbar = toolbar;
    this.tvBioTip = tvBioTip;
    this.tvCoinsTip = tvCoinsTip;
    this.tvCover = tvCover;
    this.tvCreate = tvCreate;
    this.tvDesCount = tvDesCount;
    this.tvMyCoins = tvMyCoins;
    this.tvName = tvName;
    this.tvNameLength = tvNameLength;
    this.tvSelectCoin = tvSelectCoin;
    this.tvSelectCoinTip = tvSelectCoinTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFamilyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Eighteen lookups run in the order below; a layout change that drops any one of these IDs
    // makes every bind fail at that point, even if the screen's code never uses the view.
    missingId: {
      id = R.id.account_profile_layout;
      ConstraintLayout accountProfileLayout = rootView.findViewById(id);
      if (accountProfileLayout == null) {
        break missingId;
      }

      id = R.id.edit_des;
      EditText editDes = rootView.findViewById(id);
      if (editDes == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // layoutName, toolbar and tvName are looked up with IDs from another module's R class,
      // unlike the rest of this method, so renaming them in this app's layout alone breaks these
      // lookups.
      id = com.faceunity.R.id.layoutName;
      ConstraintLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      // The null check comes before IncludeHeadBinding.bind, so that call always receives a found
      // view; a missing header is reported under the toolbar ID.
      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvBioTip;
      TextView tvBioTip = rootView.findViewById(id);
      if (tvBioTip == null) {
        break missingId;
      }

      id = R.id.tvCoinsTip;
      TextView tvCoinsTip = rootView.findViewById(id);
      if (tvCoinsTip == null) {
        break missingId;
      }

      id = R.id.tvCover;
      TextView tvCover = rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvDesCount;
      TextView tvDesCount = rootView.findViewById(id);
      if (tvDesCount == null) {
        break missingId;
      }

      id = R.id.tv_my_coins;
      TextView tvMyCoins = rootView.findViewById(id);
      if (tvMyCoins == null) {
        break missingId;
      }

      // Example: if everything up to tv_my_coins is found but this view is not, id holds the
      // tvName ID, and the exception names that ID rather than any of the five views still to
      // come.
      id = com.faceunity.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_length;
      TextView tvNameLength = rootView.findViewById(id);
      if (tvNameLength == null) {
        break missingId;
      }

      id = R.id.tv_select_coin;
      TextView tvSelectCoin = rootView.findViewById(id);
      if (tvSelectCoin == null) {
        break missingId;
      }

      id = R.id.tvSelectCoinTip;
      TextView tvSelectCoinTip = rootView.findViewById(id);
      if (tvSelectCoinTip == null) {
        break missingId;
      }

      // The root is cast without an earlier type check, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityCreateFamilyBinding((ConstraintLayout) rootView, accountProfileLayout,
          editDes, editName, ivCamera, ivCover, layoutBottom, layoutName, binding_toolbar, tvBioTip,
          tvCoinsTip, tvCover, tvCreate, tvDesCount, tvMyCoins, tvName, tvNameLength, tvSelectCoin,
          tvSelectCoinTip);
    }
    // id holds whichever ID was assigned just before the break, so the message always names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
