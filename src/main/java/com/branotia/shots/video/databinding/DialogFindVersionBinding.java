/*
 * Holds typed references to the views of the dialog_find_version layout: a LinearLayout root, an
 * inner checkUpdateLayout, an ImageView and four TextViews. inflate creates the tree from the
 * layout resource, optionally attaches it, then calls bind. bind resolves every id in a fixed
 * order and returns the holder only if all six are present. The fields are final, so a binding
 * always reflects the one tree it was built from.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFindVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final TextView checkVersionNotRemark;

  @NonNull
  public final ImageView closeUpgrade;

  @NonNull
  public final TextView updateMineBtn;

  @NonNull
  public final TextView upgradeBtn;

  @NonNull
  public final TextView upgradeText;

  private DialogFindVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkUpdateLayout, @NonNull TextView checkVersionNotRemark,
      @NonNull ImageView closeUpgrade, @NonNull TextView updateMineBtn, @NonNull TextView upgradeBtn,
      @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.checkUpdateLayout = checkUpdateLayout;
    this.checkVersionNotRemark = checkVersionNotRemark;
    this.closeUpgrade = closeUpgrade;
    this.updateMineBtn = updateMineBtn;
    this.upgradeBtn = upgradeBtn;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root gets no parent layout params and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindVersionBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path below. At that point id holds the last id
    // looked up, which is the one that came back null.
    missingId: {
      id = R.id.check_update_layout;
      LinearLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.check_version_not_remark;
      TextView checkVersionNotRemark = rootView.findViewById(id);
      if (checkVersionNotRemark == null) {
        break missingId;
      }

      id = R.id.close_upgrade;
      ImageView closeUpgrade = rootView.findViewById(id);
      if (closeUpgrade == null) {
        break missingId;
      }

      id = R.id.update_mine_btn;
      TextView updateMineBtn = rootView.findViewById(id);
      if (updateMineBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_btn;
      TextView upgradeBtn = rootView.findViewById(id);
      if (upgradeBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = rootView.findViewById(id);
      if (upgradeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast fails with ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new DialogFindVersionBinding((LinearLayout) rootView, checkUpdateLayout,
          checkVersionNotRemark, closeUpgrade, updateMineBtn, upgradeBtn, upgradeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
