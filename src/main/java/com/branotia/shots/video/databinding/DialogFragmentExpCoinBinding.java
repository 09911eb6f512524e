/*
 * Maps the dialog_fragment_exp_coin layout onto a holder of seven views under a ConstraintLayout
 * root: a Guideline, an ImageView, an inner layoutBottom ConstraintLayout, three TextViews and a
 * vLine View. A binding is created through inflate, which inflates and optionally attaches the
 * root, or directly through bind for an existing tree. Either way, bind resolves each id in turn
 * and throws on the first that is absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class DialogFragmentExpCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final View vLine;

  private DialogFragmentExpCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivHead,
      @NonNull ConstraintLayout layoutBottom, @NonNull TextView tvCoin, @NonNull TextView tvExp,
      @NonNull TextView tvGet, @NonNull View vLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivHead = ivHead;
    this.layoutBottom = layoutBottom;
    this.tvCoin = tvCoin;
    this.tvExp = tvExp;
    this.tvGet = tvGet;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExpCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExpCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach. When attachToParent is true it adds root itself,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_exp_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExpCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A null result breaks out before construction, so a partly bound
    // object is never returned.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // ivHead is resolved with an id from com.faceunity.R, while the rest of this layout uses
      // this app's R.
      id = com.faceunity.R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      // vLine is typed as plain View, so any widget carrying this id passes the lookup.
      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogFragmentExpCoinBinding((ConstraintLayout) rootView, guideline, ivHead,
          layoutBottom, tvCoin, tvExp, tvGet, vLine);
    }
    // Converts the failing id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
