/*
 * Builds typed access to the fragment_pop_gift_page layout: a page indicator from the youth banner
 * library, a RecyclerView and an empty-data text, under a ConstraintLayout root. The inflate
 * overloads create the tree and hand it to bind. bind resolves the three children in order and
 * throws a NullPointerException naming the first missing ID.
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
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentPopGiftPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from the banner library, so the layout must declare this ID on that exact
   * indicator class or a subclass of it.
   */
  @NonNull
  public final CircleIndicator indicatorTabGift;

  @NonNull
  public final RecyclerView recyclerGift;

  @NonNull
  public final TextView tvGiftNotData;

  private FragmentPopGiftPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator indicatorTabGift, @NonNull RecyclerView recyclerGift,
      @NonNull TextView tvGiftNotData) {
    this.rootView = rootView;
    this.indicatorTabGift = indicatorTabGift;
    this.recyclerGift = recyclerGift;
    this.tvGiftNotData = tvGiftNotData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopGiftPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params during inflation; addView below does
    // the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_pop_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopGiftPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_tab_gift;
      // findViewById's generic result is cast on assignment, so a view with this ID of another
      // type throws ClassCastException.
      CircleIndicator indicatorTabGift = rootView.findViewById(id);
      if (indicatorTabGift == null) {
        break missingId;
      }

      id = R.id.recycler_gift;
      RecyclerView recyclerGift = rootView.findViewById(id);
      if (recyclerGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_not_data;
      TextView tvGiftNotData = rootView.findViewById(id);
      if (tvGiftNotData == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; the root must also be a ConstraintLayout for
      // this cast.
      return new FragmentPopGiftPageBinding((ConstraintLayout) rootView, indicatorTabGift,
          recyclerGift, tvGiftNotData);
    }
    // For example, if recycler_gift is absent, the message ends with "id/recycler_gift" and
    // tv_gift_not_data is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
