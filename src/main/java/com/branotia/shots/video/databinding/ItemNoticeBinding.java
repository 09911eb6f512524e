/*
 * Binds a settings row whose LinearLayout root holds a Switch and three TextViews. Callers get an
 * instance from bind or from either inflate overload, which inflates the item layout and then
 * calls bind. bind checks the four child ids in order and either builds the binding or throws
 * naming the first id it could not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * switchView is typed as the platform android.widget.Switch, so the layout must put that widget
   * or a subclass at switch_view, or the cast in bind fails.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvStatus;

  private ItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull Switch switchView,
      @NonNull TextView tvDesc, @NonNull TextView tvNotice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.tvDesc = tvDesc;
    this.tvNotice = tvNotice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView does that afterwards, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_view;
      Switch switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is reached only once all four children are non-null. Example: if tv_notice is
      // missing, the lookups for switch_view and tv_desc succeed, and the exception then names
      // tv_notice.
      return new ItemNoticeBinding((LinearLayout) rootView, switchView, tvDesc, tvNotice,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
