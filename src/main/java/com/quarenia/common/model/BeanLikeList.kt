/*
 * Holds one like notification and serves it through the TypeMessage getters. des, not message, is
 * what getToMessage returns, while mediaId and mediaUrl are carried as plain properties.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanLikeList(
        val des: String, val isRead: Int,
        val createdAt: Long, val avatar: String, val message: String,
        val nickname: String, val actionUserId: String, val mediaId: String,
        val mediaUrl: String, val avatar_frame: String
): TypeMessage{
    override fun getToAvatar()=avatar
    override fun getToMessage()=des
    override fun getToName()=nickname
    override fun getToUserId()=actionUserId
    override fun getToIsRead()=isRead
    override fun getToAvatarFrame()=avatar_frame
    fun getFormatTime(): String? {
        // createdAt is in seconds, so it is scaled by 1000 to the milliseconds that Date expects.
        return TimeUtil.getTimeFormatText(Date(createdAt * 1000))
    }
}
