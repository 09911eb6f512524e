/*
 * Binds the fragment_search_history_board layout, a LinearLayout root holding a single
 * SearchHistoryPanel. inflate builds the tree and passes the root to bind. bind returns a binding
 * only when shp_board is found, and otherwise throws a NullPointerException naming that id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.quarenia.common.widget.SearchHistoryPanel;

public final class FragmentSearchHistoryBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchHistoryPanel shpBoard;

  private FragmentSearchHistoryBoardBinding(@NonNull LinearLayout rootView,
      @NonNull SearchHistoryPanel shpBoard) {
    this.rootView = rootView;
    this.shpBoard = shpBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated LinearLayout, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_history_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shp_board;
      SearchHistoryPanel shpBoard = rootView.findViewById(R.id.shp_board);
      if (shpBoard == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentSearchHistoryBoardBinding((LinearLayout) rootView, shpBoard);
    }
    // shp_board is the only lookup, so this message can only ever name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
