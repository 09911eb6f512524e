/*
 * Wraps a comment response; code 200 means success, and getCountStr formats count, or a passed
 * value other than -1, through CommentUtil.
 */
package com.quarenia.common.widget.dialog.comment

data class BeanComment(
    val count: Int, val code: Int, val msg: String, val data: List<CommentBean>
) {
    val isSucceed: Boolean = code == 200

    val isFailed: Boolean = code != 200

    fun getCountStr(commentCount: Int = -1): String {
        val i = if (commentCount == -1) count else commentCount
        return CommentUtil.formatComment(i)
    }
}
