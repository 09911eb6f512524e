/*
 * Clickable text span drawn in a given color, with underline off by default.
 */
package com.shuyu.textutillib.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quarenia.common.utils.StatisticHelper

class ClickableColorSpan(
    private val color: Int,
    private val click: () -> Unit,
    private val isNeedUnderLine: Boolean = false
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = isNeedUnderLine
    }

    /**
     * The click is recorded with StatisticHelper before the supplied action runs.
     */
    override fun onClick(widget: View) {
        StatisticHelper.viewOnClick(widget)
        click()
    }
}
