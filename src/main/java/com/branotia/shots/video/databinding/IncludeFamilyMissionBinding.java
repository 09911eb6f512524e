/*
 * Inflates or wraps the include_family_mission layout and keeps only its LinearLayout root, with
 * no child views to resolve. Both inflate overloads end in bind, which only checks for null and
 * casts.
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

/**
 * Binding class for resource layout file {@code res/layout/include_family_mission.xml}.
 */
@SuppressWarnings("unchecked")
public final class IncludeFamilyMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeFamilyMissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFamilyMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFamilyMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.include_family_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFamilyMissionBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path, so a null root is the only failure reported
    // here. A root that is not a LinearLayout fails with ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeFamilyMissionBinding((LinearLayout) rootView);
  }
}
