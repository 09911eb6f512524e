/*
 * Event carrying typed comment text and an int action type.
 */
package com.quarenia.common.widget.dialog.comment

data class EventSendCommentAction(
        val commentContent: String,
        val type: Int
)
