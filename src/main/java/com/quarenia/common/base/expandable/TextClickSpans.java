/*
 * Subclasses supply onClick. updateDrawState does not call the superclass, which would otherwise
 * apply the link colour and underline.
 */
package com.quarenia.common.base.expandable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 可点击的文字：保留文字本来的颜色，不加下划线
 */
public abstract class TextClickSpans extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
