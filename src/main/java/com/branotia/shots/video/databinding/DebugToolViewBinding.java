/*
 * Wraps the debug_tool_view layout, whose LinearLayout root holds a single ListView found by
 * debug_info_listview. inflate creates the tree and defers to bind, which does the lookup and
 * builds the holder.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DebugToolViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView debugInfoListview;

  private DebugToolViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView debugInfoListview) {
    this.rootView = rootView;
    this.debugInfoListview = debugInfoListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets its layout params apply to root. When attachToParent
    // is true, root is added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.debug_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugToolViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debug_info_listview;
      ListView debugInfoListview = rootView.findViewById(id);
      if (debugInfoListview == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DebugToolViewBinding((LinearLayout) rootView, debugInfoListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
