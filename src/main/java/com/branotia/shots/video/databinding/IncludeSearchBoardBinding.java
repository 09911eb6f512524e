/*
 * Wraps the include_search_board layout, whose root is itself a RecyclerView, so bind makes no
 * child lookups and only casts the root. rootView and searchBoardRecyclerView therefore refer to
 * the same object, reachable through getRoot or the public field.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class IncludeSearchBoardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchBoardRecyclerView;

  private IncludeSearchBoardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchBoardRecyclerView) {
    this.rootView = rootView;
    this.searchBoardRecyclerView = searchBoardRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView, not the parent, is returned; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_search_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBoardBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a null argument a named
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView searchBoardRecyclerView = (RecyclerView) rootView;

    return new IncludeSearchBoardBinding((RecyclerView) rootView, searchBoardRecyclerView);
  }
}
