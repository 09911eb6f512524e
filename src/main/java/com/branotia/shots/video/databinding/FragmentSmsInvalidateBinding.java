/*
 * Binds the fragment_sms_invalidate layout, rooted at a ConstraintLayout, to final fields for an
 * EditText, two ImageViews, a nested ConstraintLayout, four TextViews and a plain View. inflate
 * creates the tree and passes it to bind, which finds nine children by ID and builds the binding
 * only when all are present, otherwise throwing with the name of the first absent ID.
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

public final class FragmentSmsInvalidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivPhoneTitle;

  /**
   * A second ConstraintLayout inside the root, separate from rootView; the two are different
   * objects.
   */
  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLand;

  @NonNull
  public final TextView tvObtain;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final View viewSplit;

  private FragmentSmsInvalidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputEdit, @NonNull ImageView ivClearInput, @NonNull ImageView ivPhoneTitle,
      @NonNull ConstraintLayout llInput, @NonNull TextView tvCode, @NonNull TextView tvLand,
      @NonNull TextView tvObtain, @NonNull TextView tvPhoneNumber, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.ivClearInput = ivClearInput;
    this.ivPhoneTitle = ivPhoneTitle;
    this.llInput = llInput;
    this.tvCode = tvCode;
    this.tvLand = tvLand;
    this.tvObtain = tvObtain;
    this.tvPhoneNumber = tvPhoneNumber;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsInvalidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsInvalidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only on request, and parent must then
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_sms_invalidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsInvalidateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup breaks out of the block, it still holds the ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.input_edit;
      // A view that has this ID but is not an EditText fails at this assignment with a
      // ClassCastException instead of taking the break path.
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = rootView.findViewById(id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.iv_phone_title;
      ImageView ivPhoneTitle = rootView.findViewById(id);
      if (ivPhoneTitle == null) {
        break missingId;
      }

      id = R.id.ll_input;
      ConstraintLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_land;
      TextView tvLand = rootView.findViewById(id);
      if (tvLand == null) {
        break missingId;
      }

      id = R.id.tv_obtain;
      TextView tvObtain = rootView.findViewById(id);
      if (tvObtain == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new FragmentSmsInvalidateBinding((ConstraintLayout) rootView, inputEdit, ivClearInput,
          ivPhoneTitle, llInput, tvCode, tvLand, tvObtain, tvPhoneNumber, viewSplit);
    }
    // Reached only through a break; for example, if tv_code and tv_land were both absent, tv_code
    // is named because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
