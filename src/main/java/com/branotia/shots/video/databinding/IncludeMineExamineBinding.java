/*
 * Binds a layout included straight into an existing parent, holding a RollPagerView and a
 * RecyclerView. The only inflate overload adds the layout's views to the given parent and then
 * binds that parent. The parent becomes the binding's root. bind resolves the pager and then the
 * list, and throws naming the first one it cannot find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.rollviewpager.RollPagerView;

public final class IncludeMineExamineBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind receives; after inflate it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RollPagerView rollExaminePager;

  @NonNull
  public final RecyclerView rvSampleList;

  private IncludeMineExamineBinding(@NonNull View rootView,
      @NonNull RollPagerView rollExaminePager, @NonNull RecyclerView rvSampleList) {
    this.rootView = rootView;
    this.rollExaminePager = rollExaminePager;
    this.rvSampleList = rvSampleList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views must be added to an existing
   * container.
   */
  @NonNull
  public static IncludeMineExamineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with "parent" as the message instead of
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the parent.
    inflater.inflate(R.layout.include_mine_examine, parent);
    // bind searches from the parent, which now contains the included views, so the parent is the
    // root.
    return bind(parent);
  }

  @NonNull
  public static IncludeMineExamineBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "rollExaminePager";
      RollPagerView rollExaminePager = (RollPagerView) rootView.findViewById(R.id.roll_examine_pager);
      if (rollExaminePager == null) {
        break missingId;
      }

      missingId = "rvSampleList";
      RecyclerView rvSampleList = (RecyclerView) rootView.findViewById(R.id.rv_sample_list);
      if (rvSampleList == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type can serve as the root.
      return new IncludeMineExamineBinding(rootView, rollExaminePager, rvSampleList);
    }
    // If roll_examine_pager is absent, the message names "rollExaminePager" and the list is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
