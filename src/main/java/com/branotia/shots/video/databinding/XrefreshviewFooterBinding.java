/*
 * Binds the xrefreshview_footer layout: a RelativeLayout root, two TextViews, a ProgressBar, and a
 * content field that refers to the root itself. Inflation goes through bind, which fetches each
 * child by id in a fixed order. It throws a NullPointerException naming the first missing child,
 * and the constructor only stores the views it is given.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class XrefreshviewFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView xrefreshviewFooterClickTextview;

  /**
   * bind sets this to the same object as the root, not to a separately looked-up child.
   */
  @NonNull
  public final RelativeLayout xrefreshviewFooterContent;

  @NonNull
  public final TextView xrefreshviewFooterHintTextview;

  @NonNull
  public final ProgressBar xrefreshviewFooterProgressbar;

  private XrefreshviewFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView xrefreshviewFooterClickTextview,
      @NonNull RelativeLayout xrefreshviewFooterContent,
      @NonNull TextView xrefreshviewFooterHintTextview,
      @NonNull ProgressBar xrefreshviewFooterProgressbar) {
    this.rootView = rootView;
    this.xrefreshviewFooterClickTextview = xrefreshviewFooterClickTextview;
    this.xrefreshviewFooterContent = xrefreshviewFooterContent;
    this.xrefreshviewFooterHintTextview = xrefreshviewFooterHintTextview;
    this.xrefreshviewFooterProgressbar = xrefreshviewFooterProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XrefreshviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XrefreshviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.xrefreshview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XrefreshviewFooterBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. The checks run click text view, then hint text view,
    // then progress bar, so the error names the earliest one absent.
    int id;
    missingId: {
      id = R.id.xrefreshview_footer_click_textview;
      TextView xrefreshviewFooterClickTextview = rootView.findViewById(id);
      if (xrefreshviewFooterClickTextview == null) {
        break missingId;
      }

      // No findViewById is done here: the content view is the root itself, so it cannot be missing
      // and needs no id check.
      RelativeLayout xrefreshviewFooterContent = (RelativeLayout) rootView;

      id = R.id.xrefreshview_footer_hint_textview;
      TextView xrefreshviewFooterHintTextview = rootView.findViewById(id);
      if (xrefreshviewFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.xrefreshview_footer_progressbar;
      ProgressBar xrefreshviewFooterProgressbar = rootView.findViewById(id);
      if (xrefreshviewFooterProgressbar == null) {
        break missingId;
      }

      return new XrefreshviewFooterBinding((RelativeLayout) rootView, xrefreshviewFooterClickTextview, xrefreshviewFooterContent, xrefreshviewFooterHintTextview, xrefreshviewFooterProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
