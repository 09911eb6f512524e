package com.quarenia.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * 相对时间: "Just now", "5 minutes ago", "3 hours ago", "2 days ago", then the date
     * (yyyy-MM-dd) from a week on; null for a null date.
     */
    @JvmStatic
    fun getTimeFormatText(date: Date?): String? {
        if (date == null) return null
        // A future date gives a negative diff, and so "Just now".
        val diff = System.currentTimeMillis() - date.time
        return when {
            diff < MINUTE -> "Just now"
            diff < HOUR -> plural(diff / MINUTE, "minute")
            // Units are whole and rounded down: 119 minutes gives "1 hour ago".
            diff < DAY -> plural(diff / HOUR, "hour")
            diff < 7 * DAY -> plural(diff / DAY, "day")
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        }
    }

    /**
     * Only exactly 1 drops the s. 0 never reaches here, since each branch starts at one unit.
     */
    private fun plural(n: Long, unit: String) = if (n == 1L) "1 $unit ago" else "$n ${unit}s ago"

    /**
     * 时:分, e.g. "08:05"
     */
    @JvmStatic
    fun formatTimeToHm(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
}
