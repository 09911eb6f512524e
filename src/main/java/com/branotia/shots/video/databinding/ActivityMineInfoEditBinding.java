/*
 * Holds typed references to the views of the activity_mine_info_edit layout so callers can reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind directly on a view tree that already exists. bind
 * looks up each of the twenty-eight child views by id in a fixed order, and the private
 * constructor stores the results in final fields. After that the references never change, and
 * every field points at a view inside the one tree returned by getRoot.
 */
package com.branotia.shots.video.databinding;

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

import com.branotia.shots.video.R;
import com.quarenia.common.widget.CircleImageView;

public final class ActivityMineInfoEditBinding implements ViewBinding {
  /**
   * Top view of the layout; it is kept private and exposed through getRoot, which returns it typed
   * as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout accountIdLayout;

  @NonNull
  public final EditText accountIdTxt;

  @NonNull
  public final CircleImageView accountImage;

  @NonNull
  public final ConstraintLayout accountImageLayout;

  @NonNull
  public final ConstraintLayout accountNameLayout;

  @NonNull
  public final EditText accountNameTxt;

  @NonNull
  public final ConstraintLayout accountProfileLayout;

  @NonNull
  public final EditText editDes;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final ConstraintLayout layoutBirthday;

  @NonNull
  public final ConstraintLayout layoutGender;

  /**
   * The four line fields are typed as plain View, so any view class under these ids binds without
   * a cast failure.
   */
  @NonNull
  public final View lineBirthday;

  @NonNull
  public final View lineGender;

  @NonNull
  public final View lineId;

  @NonNull
  public final View lineName;

  @NonNull
  public final TextView tvBioTip;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTip;

  @NonNull
  public final TextView tvBirthdayZodiac;

  @NonNull
  public final TextView tvChangeIdTip;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTip;

  @NonNull
  public final TextView tvIdTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvZodiac;

  @NonNull
  public final TextView tvZodiacTip;

  /**
   * Inside this class only bind calls this constructor, and only after every lookup has succeeded,
   * so each argument is non-null; it copies them into the final fields without further checks.
   */
  private ActivityMineInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout accountIdLayout, @NonNull EditText accountIdTxt,
      @NonNull CircleImageView accountImage, @NonNull ConstraintLayout accountImageLayout,
      @NonNull ConstraintLayout accountNameLayout, @NonNull EditText accountNameTxt,
      @NonNull ConstraintLayout accountProfileLayout, @NonNull EditText editDes,
      @NonNull ImageView ivCamera, @NonNull ImageView ivZodiac,
      @NonNull ConstraintLayout layoutBirthday, @NonNull ConstraintLayout layoutGender,
      @NonNull View lineBirthday, @NonNull View lineGender, @NonNull View lineId,
      @NonNull View lineName, @NonNull TextView tvBioTip, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTip, @NonNull TextView tvBirthdayZodiac,
      @NonNull TextView tvChangeIdTip, @NonNull TextView tvDesCount, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTip, @NonNull TextView tvIdTip, @NonNull TextView tvNameTip,
      @NonNull TextView tvZodiac, @NonNull TextView tvZodiacTip) {
    this.rootView = rootView;
    this.accountIdLayout = accountIdLayout;
    this.accountIdTxt = accountIdTxt;
    this.accountImage = accountImage;
    this.accountImageLayout = accountImageLayout;
    this.accountNameLayout = accountNameLayout;
    this.accountNameTxt = accountNameTxt;
    this.accountProfileLayout = accountProfileLayout;
    this.editDes = editDes;
    this.ivCamera = ivCamera;
    this.ivZodiac = ivZodiac;
    this.layoutBirthday = layoutBirthday;
    this.layoutGender = layoutGender;
    this.lineBirthday = lineBirthday;
    this.lineGender = lineGender;
    this.lineId = lineId;
    this.lineName = lineName;
    this.tvBioTip = tvBioTip;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTip = tvBirthdayTip;
    this.tvBirthdayZodiac = tvBirthdayZodiac;
    this.tvChangeIdTip = tvChangeIdTip;
    this.tvDesCount = tvDesCount;
    this.tvGender = tvGender;
    this.tvGenderTip = tvGenderTip;
    this.tvIdTip = tvIdTip;
    this.tvNameTip = tvNameTip;
    this.tvZodiac = tvZodiac;
    this.tvZodiacTip = tvZodiacTip;
  }

  /**
   * Returns the same view that bind cast to LinearLayout; all other fields were found by searching
   * from it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build layout
   * params from and are dropped, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityMineInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when not attaching. If
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMineInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that inflate returns the layout's own root rather
    // than the parent; attaching is done by hand below so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_mine_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 28 child views in declaration order and builds the binding only when every one is
   * found. The first lookup that returns null breaks out of the labeled block with id still set to
   * that view's id, and the code after the block turns it into an exception. Example: if the tree
   * lacks edit_des, the first seven lookups succeed, id holds R.id.edit_des at the break, and the
   * message ends with that id's full resource name.
   */
  @NonNull
  public static ActivityMineInfoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block works as a forward jump. Its only normal exit is the return at its end, so
    // reaching the code after it means a lookup failed.
    missingId: {
      id = R.id.account_id_layout;
      ConstraintLayout accountIdLayout = rootView.findViewById(id);
      if (accountIdLayout == null) {
        break missingId;
      }

      id = R.id.account_id_txt;
      EditText accountIdTxt = rootView.findViewById(id);
      if (accountIdTxt == null) {
        break missingId;
      }

      // The result is assigned to the custom CircleImageView type, so a layout that declares a
      // different view class under this id fails here with a ClassCastException.
      id = R.id.account_image;
      CircleImageView accountImage = rootView.findViewById(id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_image_layout;
      ConstraintLayout accountImageLayout = rootView.findViewById(id);
      if (accountImageLayout == null) {
        break missingId;
      }

      id = R.id.account_name_layout;
      ConstraintLayout accountNameLayout = rootView.findViewById(id);
      if (accountNameLayout == null) {
        break missingId;
      }

      id = R.id.account_name_txt;
      EditText accountNameTxt = rootView.findViewById(id);
      if (accountNameTxt == null) {
        break missingId;
      }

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

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivZodiac;
      ImageView ivZodiac = rootView.findViewById(id);
      if (ivZodiac == null) {
        break missingId;
      }

      id = R.id.layoutBirthday;
      ConstraintLayout layoutBirthday = rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      ConstraintLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.line_Birthday;
      View lineBirthday = rootView.findViewById(id);
      if (lineBirthday == null) {
        break missingId;
      }

      id = R.id.line_gender;
      View lineGender = rootView.findViewById(id);
      if (lineGender == null) {
        break missingId;
      }

      id = R.id.line_id;
      View lineId = rootView.findViewById(id);
      if (lineId == null) {
        break missingId;
      }

      id = R.id.line_name;
      View lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.tvBioTip;
      TextView tvBioTip = rootView.findViewById(id);
      if (tvBioTip == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayTip;
      TextView tvBirthdayTip = rootView.findViewById(id);
      if (tvBirthdayTip == null) {
        break missingId;
      }

      id = R.id.tvBirthdayZodiac;
      TextView tvBirthdayZodiac = rootView.findViewById(id);
      if (tvBirthdayZodiac == null) {
        break missingId;
      }

      id = R.id.tvChangeIdTip;
      TextView tvChangeIdTip = rootView.findViewById(id);
      if (tvChangeIdTip == null) {
        break missingId;
      }

      id = R.id.tvDesCount;
      TextView tvDesCount = rootView.findViewById(id);
      if (tvDesCount == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGenderTip;
      TextView tvGenderTip = rootView.findViewById(id);
      if (tvGenderTip == null) {
        break missingId;
      }

      id = R.id.tvIdTip;
      TextView tvIdTip = rootView.findViewById(id);
      if (tvIdTip == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = rootView.findViewById(id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvZodiac;
      TextView tvZodiac = rootView.findViewById(id);
      if (tvZodiac == null) {
        break missingId;
      }

      id = R.id.tvZodiacTip;
      TextView tvZodiacTip = rootView.findViewById(id);
      if (tvZodiacTip == null) {
        break missingId;
      }

      // The root is not looked up by id. It is cast to LinearLayout here, so a tree whose top view
      // is another class throws ClassCastException even after all lookups succeed.
      return new ActivityMineInfoEditBinding((LinearLayout) rootView, accountIdLayout,
          accountIdTxt, accountImage, accountImageLayout, accountNameLayout, accountNameTxt,
          accountProfileLayout, editDes, ivCamera, ivZodiac, layoutBirthday, layoutGender,
          lineBirthday, lineGender, lineId, lineName, tvBioTip, tvBirthday, tvBirthdayTip,
          tvBirthdayZodiac, tvChangeIdTip, tvDesCount, tvGender, tvGenderTip, tvIdTip, tvNameTip,
          tvZodiac, tvZodiacTip);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a partial binding; no object is returned when
    // any view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
