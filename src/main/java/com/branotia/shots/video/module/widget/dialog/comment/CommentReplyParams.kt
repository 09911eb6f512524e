/*
 * Immutable holder for comment reply data: ids, author profile, target users and positions.
 */
package com.branotia.shots.video.module.widget.dialog.comment

/**
 * Ids and targets default to null; profile strings to empty; positions to zero.
 */
data class CommentReplyParams(
    val replyId: String? = null,
    val commentId: String? = null,

    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",

    val toUserId: String? = null,
    val toNickname: String? = null,

    val replyUserId: String? = null,
    val replyNickname: String? = null,

    val groupPosition: Int = 0,
    val commentPosition: Int = 0,
    val avatar_frame: String  = "",
)
