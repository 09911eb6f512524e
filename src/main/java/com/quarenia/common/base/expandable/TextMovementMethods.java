/*
 * Extends link handling so that every touch-down records whether the touched character lies inside
 * a ClickableSpan. LinkMovementMethod then handles the event as usual. One shared instance is
 * created lazily, so the flag reflects the last touch-down on whichever TextView uses it.
 */
package com.quarenia.common.base.expandable;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 让 TextView 里的 ClickableSpan 可以点击。isSpanClick 记下这次点击是否落在 span 上，
 * TextView 自己的点击事件据此跳过
 */
public class TextMovementMethods extends LinkMovementMethod {

    private static TextMovementMethods sInstance;

    public boolean isSpanClick = false;

    public static TextMovementMethods getInstances() {
        if (sInstance == null) {
            sInstance = new TextMovementMethods();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Converts the touch into layout coordinates by removing padding and adding scroll.
            // For example, x 50 with left padding 10 and no scroll maps to x 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            // Only ACTION_DOWN updates the flag, so it holds through the following moves and the
            // up. Equal start and end offsets return the spans that cover that offset.
            isSpanClick = buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
