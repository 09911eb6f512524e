/*
 * Wraps the report layout and exposes its two text views. inflate builds the tree and hands it to
 * bind, which looks up both ids and, if either is missing, throws an exception naming the first
 * absent one.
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

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportAccount;

  @NonNull
  public final TextView tvReportContent;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReportAccount,
      @NonNull TextView tvReportContent) {
    this.rootView = rootView;
    this.tvReportAccount = tvReportAccount;
    this.tvReportContent = tvReportContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when asked; in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_report_account;
      // Looked up first, so if both views are absent, the error names tv_report_account.
      TextView tvReportAccount = (TextView) rootView.findViewById(id);
      if (tvReportAccount == null) {
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = (TextView) rootView.findViewById(id);
      if (tvReportContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReportBinding((LinearLayout) rootView, tvReportAccount, tvReportContent);
    }
    // Converts the id left in the variable into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
