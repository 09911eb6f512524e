/*
 * Holds one comment notification and serves it through TypeMessage, so comments and mentions can
 * be shown through the same accessors.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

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
    override fun getToAvatar(): String = avatar
    /**
     * The comment body is the message shown, not des.
     */
    override fun getToMessage(): String = content
    override fun getToName(): String = nickname
    override fun getToUserId(): String = commentUserId
    override fun getToIsRead(): Int = isRead
    override fun getToAvatarFrame(): String = avatar_frame
    /**
     * commentTime is multiplied by 1000 into milliseconds for Date, so 5 becomes 5000 ms; the !!
     * throws on a null result.
     */
    val formatTime : String
        get() = TimeUtil.getTimeFormatText(Date(commentTime * 1000))!!
}
