/*
 * Binds a single list item layout, a ConstraintLayout root holding an icon ImageView and a name
 * TextView. The inflate overloads create the item view and call bind. bind resolves the icon and
 * then the name, and either returns the holder or throws naming the first missing view.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemMineHotSportBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts its argument to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sportInfoIcon;

  @NonNull
  public final TextView sportInfoName;

  private ItemMineHotSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sportInfoIcon, @NonNull TextView sportInfoName) {
    this.rootView = rootView;
    this.sportInfoIcon = sportInfoIcon;
    this.sportInfoName = sportInfoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineHotSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; when the item is placed in a list, the
    // three-argument form with the list as parent gives it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineHotSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root while the parent still determines its layout
    // params.
    View root = inflater.inflate(R.layout.item_mine_hot_sport, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineHotSportBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The name is recorded before each lookup, so a break reports which view was missing.
    missingId: {
      missingId = "sportInfoIcon";
      ImageView sportInfoIcon = (ImageView) rootView.findViewById(R.id.sport_info_icon);
      if (sportInfoIcon == null) {
        break missingId;
      }

      missingId = "sportInfoName";
      TextView sportInfoName = (TextView) rootView.findViewById(R.id.sport_info_name);
      if (sportInfoName == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemMineHotSportBinding((ConstraintLayout) rootView, sportInfoIcon, sportInfoName);
    }
    // A layout missing both views reports only "sportInfoIcon", because the icon is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
