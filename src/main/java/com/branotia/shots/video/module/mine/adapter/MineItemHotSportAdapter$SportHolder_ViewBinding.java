/*
 * Fills SportHolder's icon and name fields from a row view by id, and nulls them again on unbind.
 * A second unbind throws, because target is set to null by the first one.
 */
package com.branotia.shots.video.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotia.shots.video.R;

public class MineItemHotSportAdapter$SportHolder_ViewBinding implements Unbinder {
  private MineItemHotSportAdapter.SportHolder target;

  public MineItemHotSportAdapter$SportHolder_ViewBinding(MineItemHotSportAdapter.SportHolder target,
      View source) {
    this.target = target;

    target.sportIcon = Utils.findRequiredViewAsType(source, R.id.sport_info_icon, "field 'sportIcon'", ImageView.class);
    target.sportName = Utils.findRequiredViewAsType(source, R.id.sport_info_name, "field 'sportName'", TextView.class);
  }

  @Override
  public void unbind() {
    MineItemHotSportAdapter.SportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportIcon = null;
    target.sportName = null;
  }
}
