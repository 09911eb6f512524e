/*
 * Connects a SmallCommentDialog's fields to views in its layout and wires the close and publish
 * views to the dialog's onClick. The constructor looks up each required view by id and assigns it
 * into the dialog. It keeps the two clickable views so unbind can detach their listeners. unbind
 * is meant to be called once, when the dialog's views are no longer needed; a second call throws.
 */
package com.branotia.shots.video.module.smallvideo.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotia.shots.video.R;

/**
 * 小视频评论
 *
 */

public class SmallCommentDialog_ViewBinding implements Unbinder {
  private SmallCommentDialog target;

  private View commentCloseView;

  private View commentSendView;

  @UiThread
  public SmallCommentDialog_ViewBinding(SmallCommentDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallCommentDialog_ViewBinding(final SmallCommentDialog target, View source) {
    this.target = target;

    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.small_pop_count_title_text, "field 'commentTitle'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException, quoting this description string, when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.small_pop_comment_close, "field 'commentClose' and method 'onClick'");
    target.commentClose = Utils.castView(view, R.id.small_pop_comment_close, "field 'commentClose'", ImageView.class);
    commentCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click, so a double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.small_pop_comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.small_pop_video_item_no_comment, "field 'emptyLayout'", LinearLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.small_pop_input_comment_edit, "field 'commentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.small_pop_publish, "field 'commentSend' and method 'onClick'");
    target.commentSend = Utils.castView(view, R.id.small_pop_publish, "field 'commentSend'", TextView.class);
    commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallCommentDialog target = this.target;
    // After the first call target is null, so unbinding twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTitle = null;
    target.commentClose = null;
    target.commentRecycler = null;
    target.emptyLayout = null;
    target.commentEdit = null;
    target.commentSend = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it reachable.
    commentCloseView.setOnClickListener(null);
    commentCloseView = null;
    commentSendView.setOnClickListener(null);
    commentSendView = null;
  }
}
