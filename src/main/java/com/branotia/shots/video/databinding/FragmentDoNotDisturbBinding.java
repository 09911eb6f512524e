/*
 * Binds fragment_do_not_disturb: two ArrowSwitchItemView rows plus an included layout wrapped in
 * ItemNoticeBinding. bind checks item_end_time, then item_notice, binding the include straight
 * away, then item_start_time. It casts the root to LinearLayout for the constructor. inflate
 * creates the tree and routes it through bind.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.ArrowSwitchItemView;

public final class FragmentDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowSwitchItemView itemEndTime;

  @NonNull
  public final ItemNoticeBinding itemNotice;

  @NonNull
  public final ArrowSwitchItemView itemStartTime;

  private FragmentDoNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowSwitchItemView itemEndTime, @NonNull ItemNoticeBinding itemNotice,
      @NonNull ArrowSwitchItemView itemStartTime) {
    this.rootView = rootView;
    this.itemEndTime = itemEndTime;
    this.itemNotice = itemNotice;
    this.itemStartTime = itemStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. addView below attaches it only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoNotDisturbBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.item_end_time;
      ArrowSwitchItemView itemEndTime = rootView.findViewById(id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_notice;
      View itemNotice = rootView.findViewById(id);
      if (itemNotice == null) {
        break missingId;
      }
      // Runs before item_start_time is looked up, so an exception from the include's own bind
      // surfaces even when item_start_time is also absent.
      ItemNoticeBinding binding_itemNotice = ItemNoticeBinding.bind(itemNotice);

      id = R.id.item_start_time;
      ArrowSwitchItemView itemStartTime = rootView.findViewById(id);
      if (itemStartTime == null) {
        break missingId;
      }

      return new FragmentDoNotDisturbBinding((LinearLayout) rootView, itemEndTime,
          binding_itemNotice, itemStartTime);
    }
    // For example, with item_end_time present but item_notice missing, id equals R.id.item_notice,
    // and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
