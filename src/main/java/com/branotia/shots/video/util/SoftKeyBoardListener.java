/*
 * On each global layout, compares the decor view's visible window height with a remembered
 * baseline and reports a large drop as the keyboard showing and a large rise as it hiding. The
 * first layout after a listener is set only records the baseline, which then moves only when an
 * event fires. Setting or removing a listener clears the baseline to 0, and setting first removes
 * any earlier registration so the layout listener is added once.
 */
package com.branotia.shots.video.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 作用：软键盘弹起收起监听，窗口可见高度变小为弹起，变大为收起
 */
public class SoftKeyBoardListener {
    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // 高度变化不到 200 像素（如状态栏）不算键盘
        int diff = rootViewVisibleHeight - visibleHeight;
        // Example: baseline 2000 and visible 1200 give a diff of 800, so keyBoardShow(800) is
        // called and the baseline becomes 1200; returning to 2000 then gives keyBoardHide(800).
        if (diff > 200) {
            onSoftKeyBoardChangeListener.keyBoardShow(diff);
        } else if (diff < -200) {
            onSoftKeyBoardChangeListener.keyBoardHide(-diff);
        } else {
            // The baseline stays put here, so small steps add up: 2000, then 1900, then 1700
            // reports a show of 300 at the third layout.
            return;
        }
        rootViewVisibleHeight = visibleHeight;
    };

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        removeOnSoftKeyBoardChangeListener();
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void removeOnSoftKeyBoardChangeListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        onSoftKeyBoardChangeListener = null;
        rootViewVisibleHeight = 0;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
