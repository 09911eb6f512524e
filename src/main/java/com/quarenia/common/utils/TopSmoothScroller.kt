/*
 * Smooth-scrolls until the target item lines up with the start edge, top or left, instead of
 * stopping once it becomes visible.
 */
package com.quarenia.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }


}
