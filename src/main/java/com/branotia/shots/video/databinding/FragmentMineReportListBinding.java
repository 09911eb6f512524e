/*
 * Binds the fragment_mine_report_list layout, whose ConstraintLayout root holds a single
 * RecyclerView. inflate builds the tree and bind checks that recyclerReport exists before building
 * the binding, or throws with that id's name.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class FragmentMineReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerReport;

  private FragmentMineReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerReport) {
    this.rootView = rootView;
    this.recyclerReport = recyclerReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself, which bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineReportListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerReport;
      RecyclerView recyclerReport = rootView.findViewById(R.id.recyclerReport);
      if (recyclerReport == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws. The only failure path left is a
      // missing recyclerReport, so the exception can only ever name that id.
      return new FragmentMineReportListBinding((ConstraintLayout) rootView, recyclerReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
