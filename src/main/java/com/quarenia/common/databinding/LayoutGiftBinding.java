/*
 * Binds the layout_gift layout: a ConstraintLayout root holding a LinearLayout and an
 * SVGAImageView from the svgaplayer library. The inflate overloads create the tree and call bind.
 * bind looks up the two ids in order and stores them through the private constructor. If either id
 * is missing, bind raises a NullPointerException naming the first one absent.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.quarenia.common.R;

/**
 * A view binding class for the layout: <code>layout_gift</code>
 */
public final class LayoutGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLayoutGift;

  /**
   * Must be declared as SVGAImageView, or a subclass of it, in the layout; another class under
   * this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SVGAImageView mSVGAImageView;

  /**
   * Private; only bind creates instances, and only after both views were found.
   */
  private LayoutGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLayoutGift, @NonNull SVGAImageView mSVGAImageView) {
    this.rootView = rootView;
    this.mLayoutGift = mLayoutGift;
    this.mSVGAImageView = mSVGAImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is not attached at this
    // point.
    View root = inflater.inflate(R.layout.layout_gift, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    // Example: if mLayoutGift exists but mSVGAImageView does not, id holds R.id.mSVGAImageView at
    // the break, and the message names it.
    missingId: {
      id = R.id.mLayoutGift;
      LinearLayout mLayoutGift = rootView.findViewById(id);
      if (mLayoutGift == null) {
        break missingId;
      }

      id = R.id.mSVGAImageView;
      SVGAImageView mSVGAImageView = rootView.findViewById(id);
      if (mSVGAImageView == null) {
        break missingId;
      }

      // Both views were found by this point; the root still has to be a ConstraintLayout for the
      // cast.
      return new LayoutGiftBinding((ConstraintLayout) rootView, mLayoutGift, mSVGAImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
