/*
 * Binds the item_select_coins layout, whose root is itself a TextView. bind casts that root and
 * stores the same object as both the root and tvCoins, so text set through tvCoins is what getRoot
 * shows. No child lookup happens, so there is no missing-id case here.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemSelectCoinsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCoins;

  private ItemSelectCoinsBinding(@NonNull TextView rootView, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCoinsBinding bind(@NonNull View rootView) {
    // A null root fails right away with a NullPointerException whose message is rootView, before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView tvCoins = (TextView) rootView;

    return new ItemSelectCoinsBinding((TextView) rootView, tvCoins);
  }
}
