/*
 * Span contract for toggling a pressed state and handling clicks.
 */
package com.torrotor.emojiconview.span;

import android.view.View;

interface ITouchableSpan {
    void setPressed(boolean isSelected);
    void onClick(View widget);
}
