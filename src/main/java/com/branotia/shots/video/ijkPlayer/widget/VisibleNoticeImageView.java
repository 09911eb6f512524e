/*
 * An image view that reports each setVisibility call to one optional listener, after the view
 * itself has already changed.
 */
package com.branotia.shots.video.ijkPlayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可见性变化时通知监听者的 ImageView
 */
public class VisibleNoticeImageView extends AppCompatImageView {

    private OnVisibleChangeListener mVisibleChangeListener;

    public VisibleNoticeImageView(Context context) {
        super(context);
    }

    public VisibleNoticeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleNoticeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleChangeListener(OnVisibleChangeListener listener) {
        mVisibleChangeListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Fires on every call, even when the value is unchanged, but not when only a parent's
        // visibility changes. Setting a new listener replaces the old one.
        if (mVisibleChangeListener != null) mVisibleChangeListener.onVisibleChange(visibility);
    }

    public interface OnVisibleChangeListener {
        void onVisibleChange(int visibility);
    }
}
