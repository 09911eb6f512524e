/*
 * Binds fragment_account_bind: bind finds an ArrowSwitchItemView and a TextView under the root,
 * casts the root to LinearLayout and stores all three. inflate builds the tree first and routes it
 * through bind. The generic findViewById result is cast implicitly to each field's type, so a view
 * of another class under either id throws ClassCastException instead of being reported as missing.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.ArrowSwitchItemView;

public final class FragmentAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowSwitchItemView itemBindPhone;

  @NonNull
  public final TextView tvPhone;

  private FragmentAccountBindBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowSwitchItemView itemBindPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.itemBindPhone = itemBindPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what comes back. A true attachToParent needs a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.item_bind_phone;
      ArrowSwitchItemView itemBindPhone = rootView.findViewById(id);
      if (itemBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new FragmentAccountBindBinding((LinearLayout) rootView, itemBindPhone, tvPhone);
    }
    // For example, if only tv_phone is absent, id equals R.id.tv_phone here, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
