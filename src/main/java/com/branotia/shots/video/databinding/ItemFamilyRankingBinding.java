/*
 * Binds the item_family_ranking layout, exposing a view named bottom and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves both
 * children by ID in order and throws a NullPointerException naming the first one it does not find.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemFamilyRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemFamilyRankingBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root.
    // Attaching is done separately, so bind still gets this layout's root.
    View root = inflater.inflate(R.layout.item_family_ranking, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom is typed as a plain View, so a view of any type with this ID satisfies the lookup.
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, but only after
      // both lookups have passed.
      return new ItemFamilyRankingBinding((ConstraintLayout) rootView, bottom, recyclerView);
    }
    // When the block was left by break, id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
