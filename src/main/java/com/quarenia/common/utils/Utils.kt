package com.quarenia.common.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object Utils {
    /**
     * This is shared by every caller, so one click blocks clicks on any other view for 500 ms.
     */
    private var lastClickTime = 0L

    /**
     * 数量格式化: below 1000 as it is, then one decimal with K or M, e.g. 1500 gives "1.5K",
     * 2000000 gives "2M".
     */
    @JvmStatic
    fun getFormatExp(num: Long): String = when {
        num < 1000 -> num.toString()
        // Values are truncated, not rounded: 1999 gives 19 tenths, so "1.9K", and 999,999 gives
        // "999.9K".
        num < 1000_000 -> oneDecimal(num / 100) + "K"
        else -> oneDecimal(num / 100_000) + "M"
    }

    @JvmStatic
    fun getFormatExp(num: Int): String = getFormatExp(num.toLong())

    /**
     * Counts sent as text; text that is not a number is shown as it is.
     */
    @JvmStatic
    fun getFormatExp(num: String?): String = num?.trim()?.toLongOrNull()?.let { getFormatExp(it) } ?: (num ?: "0")

    // tenths: 15 -> "1.5", 20 -> "2"
    private fun oneDecimal(tenths: Long) = if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"

    /**
     * 防止快速重复点击: true for a click within 500 ms of the last one.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        // A blocked click does not move lastClickTime, so fast tapping lets one click through
        // every 500 ms.
        if (now - lastClickTime < 500) return true
        lastClickTime = now
        return false
    }

    /**
     * 是否在前台: the activity is resumed.
     */
    @JvmStatic
    fun isForeground(activity: Activity?): Boolean =
        (activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
}
