package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

/**
 * Comment notification adapted to TypeMessage; the comment body, not des, is shown as the message.
 */
data class BeanCommentList(
    val isRead : Int,
    val commentId : String,
    val commentTime : Long,
    val avatar : String,
    val nickname : String,
    val commentUserId : String,
    val des : String,
    val content : String,
    val mediaId : String,
    val mediaUrl : String,
    val avatar_frame: String
) : TypeMessage {
    override val toAvatar : String get() = avatar
    override val toMessage : String get() = content
    override val toName : String get() = nickname
    override val toUserId : String get() = commentUserId
    override val toIsRead : Int get() = isRead
    override val toAvatarFrame: String get() = avatar_frame
    /**
     * commentTime is in seconds, so it is multiplied by 1000 for Date; the Long multiplication
     * avoids Int overflow.
     */
    val formatTime : String
        get() = TimeUtil.getTimeFormatText(Date(commentTime * 1000))
}
