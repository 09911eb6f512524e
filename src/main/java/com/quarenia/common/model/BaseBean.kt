/*
 * Formats a count for display, capping it at 99+; negative counts also show 99+.
 */
package com.quarenia.common.model

//消息数量格式化，超过99显示99+
internal fun formatMessageCount(count: Int): String {
    return if (count == 0) {
        "0"
    } else if (count in 1..99) {
        count.toString()
    } else {
        "99+"
    }
}
