/*
 * Wraps the include_search_result layout, whose root view is the RecyclerView itself, so no
 * findViewById call is needed. Inflating or binding yields one object held twice, as rootView
 * behind getRoot and as the public searchResultRecyclerView.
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

public final class IncludeSearchResultBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  private IncludeSearchResultBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what comes back; attaching, if asked, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchResultBinding bind(@NonNull View rootView) {
    // Guards the cast below, since the @NonNull annotation does not stop a null from arriving at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails here with ClassCastException.
    RecyclerView searchResultRecyclerView = (RecyclerView) rootView;

    return new IncludeSearchResultBinding((RecyclerView) rootView, searchResultRecyclerView);
  }
}
