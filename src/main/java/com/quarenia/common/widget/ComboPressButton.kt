package com.quarenia.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Combo button over a gift item: start() shows it while the combo window after a send runs, and
 * stop() hides it when the window ends.
 */
class ComboPressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun start() {
        visibility = VISIBLE
    }

    fun stop() {
        // INVISIBLE rather than GONE, so the button keeps its space and the gift item layout does
        // not shift.
        visibility = INVISIBLE
    }
}
