/*
 * Exposes the search-board layout's edit field, cancel text, frame container, constraint container
 * and an included section through typed fields. Either inflate overload creates the tree and
 * passes it to bind. bind resolves each id in order, wraps the included section in its own
 * binding, and only then constructs the instance. A failed lookup ends bind with an exception
 * carrying the resource name of that id.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivitySearchBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentBoard;

  @NonNull
  public final ConstraintLayout llSearchBoard;

  @NonNull
  public final EditText searchBoardEdit;

  /**
   * Holds a nested binding for the included section, not the section's view itself.
   */
  @NonNull
  public final VideoAuthorTabItemEmptyBinding searchBoardRecyclerEmpty;

  @NonNull
  public final TextView tvSearchCancel;

  private ActivitySearchBoardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentBoard, @NonNull ConstraintLayout llSearchBoard,
      @NonNull EditText searchBoardEdit,
      @NonNull VideoAuthorTabItemEmptyBinding searchBoardRecyclerEmpty,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.flFragmentBoard = flFragmentBoard;
    this.llSearchBoard = llSearchBoard;
    this.searchBoardEdit = searchBoardEdit;
    this.searchBoardRecyclerEmpty = searchBoardRecyclerEmpty;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root by hand; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBoardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fragment_board;
      FrameLayout flFragmentBoard = (FrameLayout) rootView.findViewById(id);
      if (flFragmentBoard == null) {
        break missingId;
      }

      id = R.id.ll_search_board;
      ConstraintLayout llSearchBoard = (ConstraintLayout) rootView.findViewById(id);
      if (llSearchBoard == null) {
        break missingId;
      }

      id = R.id.search_board_edit;
      // The cast requires an EditText or a subclass; another view class under this id throws
      // ClassCastException.
      EditText searchBoardEdit = (EditText) rootView.findViewById(id);
      if (searchBoardEdit == null) {
        break missingId;
      }

      id = R.id.search_board_recycler_empty;
      // Found as a plain View and checked only for existence. VideoAuthorTabItemEmptyBinding.bind
      // then binds its children, and that binding, not the view, goes to the constructor.
      View searchBoardRecyclerEmpty = rootView.findViewById(id);
      if (searchBoardRecyclerEmpty == null) {
        break missingId;
      }
      VideoAuthorTabItemEmptyBinding binding_searchBoardRecyclerEmpty = VideoAuthorTabItemEmptyBinding.bind(searchBoardRecyclerEmpty);

      // Lookups after the nested bind keep using the same id variable, so a missing
      // tv_search_cancel is still reported under its own name.
      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = (TextView) rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivitySearchBoardLayoutBinding((ConstraintLayout) rootView, flFragmentBoard,
          llSearchBoard, searchBoardEdit, binding_searchBoardRecyclerEmpty, tvSearchCancel);
    }
    // getResourceName turns the stored id into package:type/entry text, so the message names the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
