/*
 * Event carrying a page's new comment count for one video.
 */
package com.quarenia.common.widget.dialog.comment

import com.quarenia.common.utils.Utils

data class EventCommentCountChanged(
    val pageType: String,
    val commentCount: Int,
    val videoId : String
) {
    fun getCommentCountStr() = Utils.getFormatExp(commentCount)
}
