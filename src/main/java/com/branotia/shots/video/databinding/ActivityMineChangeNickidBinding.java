/*
 * Gives typed access to the views of the activity_mine_change_nickid layout. Both inflate methods
 * build the view tree and pass its root to bind, which resolves the eight looked-up children by id
 * in order and throws on the first one missing. The root LinearLayout is stored twice: privately
 * for getRoot and publicly as LinearLayoutChange.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityMineChangeNickidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout LinearLayoutChange;

  @NonNull
  public final ImageView backBtnNickid;

  @NonNull
  public final EditText nickidInput;

  @NonNull
  public final Button nickidSaveBtn;

  @NonNull
  public final RelativeLayout rvLookid;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLookid;

  @NonNull
  public final TextView tvLookmessage;

  @NonNull
  public final TextView tvTv;

  private ActivityMineChangeNickidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutChange, @NonNull ImageView backBtnNickid,
      @NonNull EditText nickidInput, @NonNull Button nickidSaveBtn,
      @NonNull RelativeLayout rvLookid, @NonNull TextView tvCopy, @NonNull TextView tvLookid,
      @NonNull TextView tvLookmessage, @NonNull TextView tvTv) {
    this.rootView = rootView;
    this.LinearLayoutChange = LinearLayoutChange;
    this.backBtnNickid = backBtnNickid;
    this.nickidInput = nickidInput;
    this.nickidSaveBtn = nickidSaveBtn;
    this.rvLookid = rvLookid;
    this.tvCopy = tvCopy;
    this.tvLookid = tvLookid;
    this.tvLookmessage = tvLookmessage;
    this.tvTv = tvTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineChangeNickidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChangeNickidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout's root, so
    // attaching is done separately; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_mine_change_nickid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineChangeNickidBinding bind(@NonNull View rootView) {
    // Set only by the lookups below; Java's definite-assignment rules accept its use after the
    // labeled block because every break follows an assignment.
    int id;
    missingId: {
      // The root doubles as LinearLayoutChange, so it needs no lookup or null check and leaves id
      // unassigned; a root of another class fails here with ClassCastException.
      LinearLayout LinearLayoutChange = (LinearLayout) rootView;

      id = R.id.back_btn_nickid;
      ImageView backBtnNickid = rootView.findViewById(id);
      if (backBtnNickid == null) {
        break missingId;
      }

      id = R.id.nickid_input;
      EditText nickidInput = rootView.findViewById(id);
      if (nickidInput == null) {
        break missingId;
      }

      id = R.id.nickid_save_btn;
      Button nickidSaveBtn = rootView.findViewById(id);
      if (nickidSaveBtn == null) {
        break missingId;
      }

      id = R.id.rv_lookid;
      RelativeLayout rvLookid = rootView.findViewById(id);
      if (rvLookid == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_lookid;
      TextView tvLookid = rootView.findViewById(id);
      if (tvLookid == null) {
        break missingId;
      }

      id = R.id.tv_lookmessage;
      TextView tvLookmessage = rootView.findViewById(id);
      if (tvLookmessage == null) {
        break missingId;
      }

      id = R.id.tv_tv;
      TextView tvTv = rootView.findViewById(id);
      if (tvTv == null) {
        break missingId;
      }

      return new ActivityMineChangeNickidBinding((LinearLayout) rootView, LinearLayoutChange,
          backBtnNickid, nickidInput, nickidSaveBtn, rvLookid, tvCopy, tvLookid, tvLookmessage,
          tvTv);
    }
    // The message names the first absent view in lookup order; with both tv_copy and tv_tv
    // missing, only tv_copy is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
