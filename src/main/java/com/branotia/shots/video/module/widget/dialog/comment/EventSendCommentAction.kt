/*
 * Event carrying comment text and its CommentType kind.
 */
package com.branotia.shots.video.module.widget.dialog.comment

data class EventSendCommentAction(val commentContent: String, @CommentType val type: Int)
