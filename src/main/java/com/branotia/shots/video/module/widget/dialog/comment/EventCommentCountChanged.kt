/*
 * Event carrying a video's new comment count, with a display string computed on each read.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import com.quarenia.common.utils.Utils

data class EventCommentCountChanged(val pageType: String, val commentCount: Int, val videoId: String) {

    val commentCountStr: String
        get() = Utils.getFormatExp(commentCount.toLong())
}
