/*
 * Gives typed access to the views of R.layout.activity_talent. bind finds twenty-three children by
 * id and passes them to the private constructor: seven EditText fields, six ConstraintLayout
 * fields, a RecyclerView, two LinearLayout fields, seven TextView fields and the header. The
 * header is first found as a View and then wrapped by IncludeHeadBinding.bind. inflate only builds
 * the tree, optionally adds it to a parent, and then hands it to bind. bind either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityTalentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editDes;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editLanguages;

  @NonNull
  public final EditText editMedia;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editOther;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ConstraintLayout layoutBirthday;

  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final ConstraintLayout layoutGender;

  @NonNull
  public final ConstraintLayout layoutLanguages;

  @NonNull
  public final ConstraintLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding made from the view whose id is toolbar, not the view itself.
   */
  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  /**
   * Typed as LinearLayout, so the view with id tvLanguages must be a LinearLayout or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvLanguages;

  @NonNull
  public final TextView tvMedia;

  /**
   * Same rule as tvLanguages: the view with id tvPhone must be a LinearLayout for the cast in bind
   * to pass.
   */
  @NonNull
  public final LinearLayout tvPhone;

  @NonNull
  public final TextView tvState;

  /**
   * Only stores references. Many parameters share a type, so the argument order in the call at the
   * end of bind matters: swapping two EditText arguments would still compile but would attach each
   * field to the wrong view.
   */
  private ActivityTalentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editDes,
      @NonNull EditText editEmail, @NonNull EditText editLanguages, @NonNull EditText editMedia,
      @NonNull EditText editName, @NonNull EditText editOther, @NonNull EditText editPhone,
      @NonNull ConstraintLayout layoutBirthday, @NonNull ConstraintLayout layoutEmail,
      @NonNull ConstraintLayout layoutGender, @NonNull ConstraintLayout layoutLanguages,
      @NonNull ConstraintLayout layoutPhone, @NonNull ConstraintLayout layoutState,
      @NonNull RecyclerView recyclerView, @NonNull IncludeHeadBinding toolbar,
      @NonNull TextView tvBirthday, @NonNull TextView tvConfirm, @NonNull TextView tvEmail,
      @NonNull TextView tvGender, @NonNull LinearLayout tvLanguages, @NonNull TextView tvMedia,
      @NonNull LinearLayout tvPhone, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.editDes = editDes;
    this.editEmail = editEmail;
    this.editLanguages = editLanguages;
    this.editMedia = editMedia;
    this.editName = editName;
    this.editOther = editOther;
    this.editPhone = editPhone;
    this.layoutBirthday = layoutBirthday;
    this.layoutEmail = layoutEmail;
    this.layoutGender = layoutGender;
    this.layoutLanguages = layoutLanguages;
    this.layoutPhone = layoutPhone;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvConfirm = tvConfirm;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvLanguages = tvLanguages;
    this.tvMedia = tvMedia;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent still shapes the root's
    // layout params. Attaching then happens only through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Every null result breaks straight out of this block. For example, if editDes through
    // editPhone all resolve but layoutBirthday is absent, the seven views already found are
    // dropped, id stays R.id.layoutBirthday, and the code after the block throws for that id.
    missingId: {
      id = R.id.editDes;
      // The cast runs on whatever findViewById returns, so a view of another type with this id
      // fails with ClassCastException, not with the missing-view message.
      EditText editDes = (EditText) rootView.findViewById(id);
      if (editDes == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = (EditText) rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editLanguages;
      EditText editLanguages = (EditText) rootView.findViewById(id);
      if (editLanguages == null) {
        break missingId;
      }

      id = R.id.editMedia;
      EditText editMedia = (EditText) rootView.findViewById(id);
      if (editMedia == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = (EditText) rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editOther;
      EditText editOther = (EditText) rootView.findViewById(id);
      if (editOther == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = (EditText) rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.layoutBirthday;
      ConstraintLayout layoutBirthday = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      ConstraintLayout layoutEmail = (ConstraintLayout) rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      ConstraintLayout layoutGender = (ConstraintLayout) rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutLanguages;
      ConstraintLayout layoutLanguages = (ConstraintLayout) rootView.findViewById(id);
      if (layoutLanguages == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      ConstraintLayout layoutPhone = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutState;
      ConstraintLayout layoutState = (ConstraintLayout) rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The null check comes first, so IncludeHeadBinding.bind only ever receives a found view.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tvBirthday;
      TextView tvBirthday = (TextView) rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvLanguages;
      // Cast to LinearLayout to match the field's declared type.
      LinearLayout tvLanguages = (LinearLayout) rootView.findViewById(id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tvMedia;
      TextView tvMedia = (TextView) rootView.findViewById(id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      LinearLayout tvPhone = (LinearLayout) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; otherwise binding
      // fails here after all the child lookups have succeeded.
      return new ActivityTalentBinding((ConstraintLayout) rootView, editDes, editEmail,
          editLanguages, editMedia, editName, editOther, editPhone, layoutBirthday, layoutEmail,
          layoutGender, layoutLanguages, layoutPhone, layoutState, recyclerView, binding_toolbar,
          tvBirthday, tvConfirm, tvEmail, tvGender, tvLanguages, tvMedia, tvPhone, tvState);
    }
    // Runs only after a break, so id refers to a real resource, and getResourceName gives the name
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
