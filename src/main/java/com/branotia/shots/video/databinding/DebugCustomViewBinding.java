/*
 * Binds the debug_custom_view layout: a LinearLayout root with a RadioButton, an EditText and a
 * title TextView. Both inflate overloads load the layout and pass its root to bind. bind looks up
 * the three views in order, stores them through the private constructor, and throws a
 * NullPointerException naming the first ID that is not found.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DebugCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton debugCustomRadiobtn;

  /**
   * Typed as EditText, so the view under debug_custome_info must be an EditText or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText debugCustomeInfo;

  @NonNull
  public final TextView debugCustomeTitle;

  private DebugCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton debugCustomRadiobtn, @NonNull EditText debugCustomeInfo,
      @NonNull TextView debugCustomeTitle) {
    this.rootView = rootView;
    this.debugCustomRadiobtn = debugCustomRadiobtn;
    this.debugCustomeInfo = debugCustomeInfo;
    this.debugCustomeTitle = debugCustomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its LinearLayout root. Attaching
    // happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run radio button, info field, then title. If, for example, only the title is
      // missing, id is debug_custome_title when the block is left.
      id = R.id.debug_custom_radiobtn;
      RadioButton debugCustomRadiobtn = rootView.findViewById(id);
      if (debugCustomRadiobtn == null) {
        break missingId;
      }

      id = R.id.debug_custome_info;
      EditText debugCustomeInfo = rootView.findViewById(id);
      if (debugCustomeInfo == null) {
        break missingId;
      }

      id = R.id.debug_custome_title;
      TextView debugCustomeTitle = rootView.findViewById(id);
      if (debugCustomeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all three views have been found.
      return new DebugCustomViewBinding((LinearLayout) rootView, debugCustomRadiobtn,
          debugCustomeInfo, debugCustomeTitle);
    }
    // id holds the entry whose lookup failed, and getResourceName renders it as a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
