/*
 * Holds one message-list entry and exposes its fields through the TypeMessage getters, with
 * actionUserId serving as the target user id.
 */
package com.branotia.shots.video.module.message.model

import com.quarenia.common.model.TypeMessage

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanAtUserList(

    val isRead: Int,
    val createdAt: Long,
    val des: String,
    val avatar: String,
    val message: String,
    val nickname: String,
    val mediaId: String,
    val mediaUrl: String,
    val actionUserId: String,
    val avatar_frame: String
):TypeMessage{
    /**
     * createdAt is taken as seconds and multiplied by 1000 for Date, so 60 becomes 60000 ms before
     * TimeUtil formats it.
     */
    val formatTime
        get() = TimeUtil.getTimeFormatText(Date(createdAt * 1000))

  override fun getToAvatar(): String = avatar
    override fun getToUserId(): String = actionUserId
    override fun getToName(): String = nickname
    override fun getToIsRead(): Int = isRead
    override fun getToMessage(): String = message
    override fun getToAvatarFrame() = avatar_frame
}
