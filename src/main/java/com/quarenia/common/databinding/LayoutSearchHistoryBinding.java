/*
 * Binds the layout_search_history layout: a ConstraintLayout root with a RecyclerView and two
 * TextViews. The inflate overloads produce the tree and call bind. bind checks recycler,
 * tv_clear_all and tv_content in that order and keeps the results in final fields. The first
 * missing view raises a NullPointerException that names it.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvClearAll;

  /**
   * Shares the tv_content id name with ItemSearchHistoryBinding.tvContent. Each bind searches only
   * the tree it is given, so the two fields stay distinct.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Takes the three views found by bind plus the root they were found under.
   */
  private LayoutSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvClearAll, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvClearAll = tvClearAll;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; adding the view to it happens separately.
    View root = inflater.inflate(R.layout.layout_search_history, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // The RecyclerView is only found and stored here; no adapter or layout manager is set up.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = rootView.findViewById(id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // the cast.
      return new LayoutSearchHistoryBinding((ConstraintLayout) rootView, recycler, tvClearAll,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
