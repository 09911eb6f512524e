/*
 * Wraps an inflated recharge dialog layout so callers get typed references to its root and eight
 * child views instead of looking each one up. The inflate overloads create the view tree and then
 * hand it to bind, while callers that already hold an inflated view can call bind directly. bind
 * looks the children up by resource ID in a fixed order, and either builds the holder with all of
 * them or throws with the name of the first one it could not find. The holder only keeps the
 * references it was given, so each instance belongs to one inflated view tree.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentRechargeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it receives, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMyCoinsCount;

  @NonNull
  public final TextView tvMyCoinsCountTip;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvTermsService;

  @NonNull
  public final View vEmpty;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private DialogFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMyCoinsCount, @NonNull TextView tvMyCoinsCountTip,
      @NonNull TextView tvRechargeTip, @NonNull TextView tvRechargeTitle,
      @NonNull TextView tvTermsService, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvMyCoinsCount = tvMyCoinsCount;
    this.tvMyCoinsCountTip = tvMyCoinsCountTip;
    this.tvRechargeTip = tvRechargeTip;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvTermsService = tvTermsService;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout params for the root from a container,
   * and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so the inflater can derive layout params for the
    // root from the parent and still return the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_recharge, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRechargeBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each lookup stores its own name in missingId before it runs, so a break lands on the throw
    // with the name of the view that was missing, and falling through to the return means every
    // lookup succeeded.
    missingId: {
      missingId = "layoutContent";
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // The field name and the resource ID differ here, and the error message uses the field name
      // recyclerView.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvMyCoinsCount";
      TextView tvMyCoinsCount = (TextView) rootView.findViewById(R.id.tvMyCoinsCount);
      if (tvMyCoinsCount == null) {
        break missingId;
      }

      missingId = "tvMyCoinsCountTip";
      TextView tvMyCoinsCountTip = (TextView) rootView.findViewById(R.id.tvMyCoinsCountTip);
      if (tvMyCoinsCountTip == null) {
        break missingId;
      }

      missingId = "tvRechargeTip";
      TextView tvRechargeTip = (TextView) rootView.findViewById(R.id.tvRechargeTip);
      if (tvRechargeTip == null) {
        break missingId;
      }

      missingId = "tvRechargeTitle";
      TextView tvRechargeTitle = (TextView) rootView.findViewById(R.id.tvRechargeTitle);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      missingId = "tvTermsService";
      TextView tvTermsService = (TextView) rootView.findViewById(R.id.tvTermsService);
      if (tvTermsService == null) {
        break missingId;
      }

      missingId = "vEmpty";
      View vEmpty = rootView.findViewById(R.id.v_empty);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a view that is not a
      // ConstraintLayout, even when all eight children were found.
      return new DialogFragmentRechargeBinding((ConstraintLayout) rootView, layoutContent,
          recyclerView, tvMyCoinsCount, tvMyCoinsCountTip, tvRechargeTip, tvRechargeTitle,
          tvTermsService, vEmpty);
    }
    // Reached only through a break; if tvRechargeTip is absent the message ends in
    // "tvRechargeTip", and the later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
