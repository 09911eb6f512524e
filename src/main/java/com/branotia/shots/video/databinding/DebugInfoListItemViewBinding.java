/*
 * Binds the debug_info_list_item_view layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind looks up the content and tag TextViews and the RadioButton by id,
 * then wraps them with the LinearLayout root in one holder whose fields are final. Callers can
 * inflate a new tree or call bind on one already inflated, and both paths run the same lookups.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DebugInfoListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugInfoContent;

  @NonNull
  public final TextView debugInfoTag;

  @NonNull
  public final RadioButton debugSelectedRadioBtn;

  private DebugInfoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugInfoContent, @NonNull TextView debugInfoTag,
      @NonNull RadioButton debugSelectedRadioBtn) {
    this.rootView = rootView;
    this.debugInfoContent = debugInfoContent;
    this.debugInfoTag = debugInfoTag;
    this.debugSelectedRadioBtn = debugSelectedRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Passing false
    // stops the inflater from attaching the view; attaching happens below only when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_info_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugInfoListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a view is missing the break leaves id naming
    // that view. If two views are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.debug_info_content;
      TextView debugInfoContent = rootView.findViewById(id);
      if (debugInfoContent == null) {
        break missingId;
      }

      id = R.id.debug_info_tag;
      TextView debugInfoTag = rootView.findViewById(id);
      if (debugInfoTag == null) {
        break missingId;
      }

      id = R.id.debug_selected_radio_btn;
      RadioButton debugSelectedRadioBtn = rootView.findViewById(id);
      if (debugSelectedRadioBtn == null) {
        break missingId;
      }

      return new DebugInfoListItemViewBinding((LinearLayout) rootView, debugInfoContent,
          debugInfoTag, debugSelectedRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
