/*
 * Binds the fragment_search_result_board layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2. inflate builds the tree and bind looks up tl_search_result_board first, then
 * vp2_search_result_board. It builds the binding only when both are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branotia.shots.video.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchResultBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both child fields are set once by the private constructor and cannot change. Rebinding a fresh
   * view tree needs a new bind call.
   */
  @NonNull
  public final TabLayout tlSearchResultBoard;

  @NonNull
  public final ViewPager2 vp2SearchResultBoard;

  private FragmentSearchResultBoardBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlSearchResultBoard, @NonNull ViewPager2 vp2SearchResultBoard) {
    this.rootView = rootView;
    this.tlSearchResultBoard = tlSearchResultBoard;
    this.vp2SearchResultBoard = vp2SearchResultBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the LinearLayout root that bind casts. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_search_result_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tl_search_result_board;
      TabLayout tlSearchResultBoard = rootView.findViewById(R.id.tl_search_result_board);
      if (tlSearchResultBoard == null) {
        break missingId;
      }

      // Runs only after the TabLayout was found. If both are absent, the reported id is
      // tl_search_result_board.
      id = R.id.vp2_search_result_board;
      ViewPager2 vp2SearchResultBoard = rootView.findViewById(R.id.vp2_search_result_board);
      if (vp2SearchResultBoard == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, even though neither child lookup depends
      // on the root's type.
      return new FragmentSearchResultBoardBinding((LinearLayout) rootView, tlSearchResultBoard,
          vp2SearchResultBoard);
    }
    // id holds the failed lookup, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
