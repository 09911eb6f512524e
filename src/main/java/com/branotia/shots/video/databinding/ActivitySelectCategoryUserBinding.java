/*
 * Links the activity_select_category_user layout to typed fields. The inflate path builds the view
 * tree, and bind then looks up seven required children by ID and passes them, with the root, to
 * the private constructor. The toolbar child is an included layout, so it is held as an
 * IncludeHeadBinding rather than as a plain View. Callers either inflate a fresh tree or bind one
 * they already hold, and both paths end in bind, which throws if any child is absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivitySelectCategoryUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeHeadBinding toolbar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitleTips;

  private ActivitySelectCategoryUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBottom, @NonNull RecyclerView recyclerView,
      @NonNull IncludeHeadBinding toolbar, @NonNull TextView tvDes, @NonNull TextView tvSelect,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitleTips) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvDes = tvDes;
    this.tvSelect = tvSelect;
    this.tvSelectAll = tvSelectAll;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCategoryUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are ignored; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCategoryUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method decides on attaching itself; the
    // parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_select_category_user, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it. The
    // view is added before bind runs, so if bind throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCategoryUserBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out, the exception names exactly the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Looking up the include's ID returns the included layout's root, which is wrapped in its
      // own binding right after its null check.
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = rootView.findViewById(R.id.tv_title_tips);
      if (tvTitleTips == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this line throws ClassCastException.
      return new ActivitySelectCategoryUserBinding((ConstraintLayout) rootView, layoutBottom,
          recyclerView, binding_toolbar, tvDes, tvSelect, tvSelectAll, tvTitleTips);
    }
    // getResourceName gives a readable name in package:type/entry form, such as the id entry
    // tv_select_all, instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
