/*
 * Holds one comment notification and presents it through TypeMessage. The commenter's avatar,
 * nickname, user id, read flag and frame fill the shared getters, and the comment body is returned
 * as the message.
 */
package com.branotia.shots.video.module.message.model

import com.quarenia.common.model.TypeMessage

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanCommentList(
    val isRead: Int, // 已读
    val commentId: String,
    val commentTime: Long,
    val avatar: String,
    val nickname: String,
    val commentUserId: String,
    val des: String,
    val content: String,
    val mediaId: String,
    val mediaUrl: String,
    val avatar_frame: String
): TypeMessage{

    override fun getToAvatar(): String = avatar
    override fun getToMessage(): String = content
    override fun getToName() = nickname
    override fun getToUserId() = commentUserId
    override fun getToIsRead(): Int = isRead
    override fun getToAvatarFrame() = avatar_frame
    /**
     * commentTime is treated as seconds and multiplied by 1000 to build the millisecond Date that
     * TimeUtil formats. For example, 1700 becomes 1700000 ms.
     */
    fun getFormatTime() = TimeUtil.getTimeFormatText(Date(commentTime * 1000))
}
