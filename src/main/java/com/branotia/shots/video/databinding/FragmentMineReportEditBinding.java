/*
 * Gives typed access to the fragment_mine_report_edit layout: a TextInputEditText inside a
 * TextInputLayout, four TextViews and a ConstraintLayout root. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id and hands the results to the
 * private constructor, so each instance holds six non-null children. If a child is absent, no
 * binding is made and bind throws a NullPointerException that names the first missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMineReportEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText tieEditReport;

  @NonNull
  public final TextInputLayout tilEditReport;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReportTitleDescGone;

  @NonNull
  public final TextView tvReportTitleTipGone;

  @NonNull
  public final TextView tvSubmitReport;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, and every
   * final field is set once for the binding's lifetime.
   */
  private FragmentMineReportEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText tieEditReport, @NonNull TextInputLayout tilEditReport,
      @NonNull TextView tvReportTitle, @NonNull TextView tvReportTitleDescGone,
      @NonNull TextView tvReportTitleTipGone, @NonNull TextView tvSubmitReport) {
    this.rootView = rootView;
    this.tieEditReport = tieEditReport;
    this.tilEditReport = tilEditReport;
    this.tvReportTitle = tvReportTitle;
    this.tvReportTitleDescGone = tvReportTitleDescGone;
    this.tvReportTitleTipGone = tvReportTitleTipGone;
    this.tvSubmitReport = tvSubmitReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineReportEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams from the root element's layout_
    // attributes, so the caller has to supply them when it adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineReportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive LayoutParams from it. Attach stays false
    // because inflating with attach true would return the parent, not the new root that bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_mine_report_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineReportEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tie_edit_report;
      TextInputEditText tieEditReport = rootView.findViewById(R.id.tie_edit_report);
      if (tieEditReport == null) {
        break missingId;
      }

      id = R.id.til_edit_report;
      TextInputLayout tilEditReport = rootView.findViewById(R.id.til_edit_report);
      if (tilEditReport == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = rootView.findViewById(R.id.tvReportTitle);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_title_desc_gone;
      TextView tvReportTitleDescGone = rootView.findViewById(R.id.tv_report_title_desc_gone);
      if (tvReportTitleDescGone == null) {
        break missingId;
      }

      id = R.id.tv_report_title_tip_gone;
      TextView tvReportTitleTipGone = rootView.findViewById(R.id.tv_report_title_tip_gone);
      if (tvReportTitleTipGone == null) {
        break missingId;
      }

      id = R.id.tv_submit_report;
      TextView tvSubmitReport = rootView.findViewById(R.id.tv_submit_report);
      if (tvSubmitReport == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Binding any other
      // root type throws ClassCastException, and only after all six lookups have passed.
      return new FragmentMineReportEditBinding((ConstraintLayout) rootView, tieEditReport,
          tilEditReport, tvReportTitle, tvReportTitleDescGone, tvReportTitleTipGone,
          tvSubmitReport);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // til_edit_report is missing, getResourceName returns its package:type/entry name ending in
    // id/til_edit_report, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
