/*
 * Holds a comment-list response and derives success flags from its status code, plus a formatted
 * count string.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import com.quarenia.common.widget.dialog.comment.CommentBean

data class BeanComment(val count: Int, val code: Int, val msg: String, val data: List<CommentBean>) {

    val isSucceed: Boolean = code == 200
    val isFailed: Boolean = code != 200

    /**
     * Passing -1, the default, formats the response's own count; any other value is formatted
     * instead.
     */
    fun getCountStr(commentCount: Int = -1): String {
        return CommentUtil.formatComment(if (commentCount == -1) count else commentCount)
    }

}
