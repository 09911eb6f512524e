/*
 * Carries the ids, display names and list positions that identify a comment or reply target; every
 * field defaults, so callers pass only what applies.
 */
package com.quarenia.common.widget.dialog.comment

data class CommentReplyParams(
    val replyId: String? = null,// 评论id
    val commentId: String? = null, // 一级评论id
    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",
    val toUserId: String? = null, // 二级回复对象用户id
    val toNickname: String? = null,
    val replyUserId: String? = null, // 被回复人的ID
    val replyNickname: String? = null, // 被回复人的昵称
    val groupPosition: Int = 0,
    val commentPosition: Int = 0,
    val avatar_frame : String = ""
)
