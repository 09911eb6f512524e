/*
 * Builds typed access to the item_gift_number layout: a SweepView and a number text under a
 * FrameLayout root. The inflate overloads inflate the layout and pass it to bind. bind finds both
 * children by ID and throws, naming the first missing one.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;
import com.quarenia.common.widget.dialog.gift.view.SweepView;

public final class ItemGiftNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SweepView radar;

  @NonNull
  public final TextView tvNum;

  private ItemGiftNumberBinding(@NonNull FrameLayout rootView, @NonNull SweepView radar,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.radar = radar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the concrete FrameLayout type, unlike the ConstraintLayout roots of the other
    // bindings in this package.
    return rootView;
  }

  @NonNull
  public static ItemGiftNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is attached below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_gift_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.radar;
      // The view with this ID must be a SweepView or a subclass, or the cast on assignment throws.
      SweepView radar = rootView.findViewById(id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a ConstraintLayout root would throw
      // ClassCastException.
      return new ItemGiftNumberBinding((FrameLayout) rootView, radar, tvNum);
    }
    // For example, a missing tv_num gives a message ending with "id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
