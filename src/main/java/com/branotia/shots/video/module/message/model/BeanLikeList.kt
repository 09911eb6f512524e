/*
 * Holds one like notification for TypeMessage. des is returned as the message, so the message
 * field is not read by any of these overrides.
 */
package com.branotia.shots.video.module.message.model

import com.quarenia.common.model.TypeMessage

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanLikeList(
    val des: String,
    val isRead: Int, // 已读
    val createdAt: Long,
    val avatar: String,
    val message: String,
    val nickname: String,
    val actionUserId: String,
    val mediaId: String,
    val mediaUrl: String,
    val avatar_frame: String
): TypeMessage {
    override fun getToAvatar() = avatar
    override fun getToMessage() = des
    override fun getToName()  = nickname
    override fun getToUserId()  = actionUserId
    override fun getToIsRead() = isRead
    override fun getToAvatarFrame() = avatar_frame
    /**
     * Uses the same seconds-to-milliseconds scaling as the other beans. For example, a createdAt
     * of 60 gives a Date of 60000 ms.
     */
    fun getFormatTime() = TimeUtil.getTimeFormatText(Date(createdAt * 1000))
}
