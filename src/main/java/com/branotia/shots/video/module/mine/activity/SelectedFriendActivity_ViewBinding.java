/*
 * Connects SelectedFriendActivity's view fields and back-button handler to the views of a layout,
 * and later disconnects them. The constructor looks up four required views by id and routes clicks
 * on the back button to the activity's onViewClick. unbind clears those fields and the listener,
 * and it can run only once.
 */
package com.branotia.shots.video.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.R;

public class SelectedFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SelectedFriendActivity target;

  private View view7f090069;

  public SelectedFriendActivity_ViewBinding(SelectedFriendActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedFriendActivity_ViewBinding(final SelectedFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name appears in that error message.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.selected_friend_refresh, "field 'xRefreshView'", XRefreshView.class);
    target.chatFriendRecycler = Utils.findRequiredViewAsType(source, R.id.selected_friend_list, "field 'chatFriendRecycler'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.selected_friend_empty, "field 'emptyView'", ConstraintLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_selected_friend, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    view7f090069 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedFriendActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.chatFriendRecycler = null;
    target.emptyView = null;
    target.searchEdit = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
