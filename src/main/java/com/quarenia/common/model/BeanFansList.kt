/*
 * Holds one follow notification and serves it through the TypeMessage getters, which map des to
 * the message text and actionUserId to the user id.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanFansList(
        val isRead: Int, val createdAt: Long,
        var followStatus: Int,
        val des: String, val avatar: String,
        val nickname: String, val actionUserId: String,  val avatar_frame: String
) :TypeMessage{
    override fun getToAvatar()=avatar
    override fun getToMessage()=des
    override fun getToName()=nickname
    override fun getToUserId()=actionUserId
    override fun getToIsRead()=isRead
    override fun getToAvatarFrame()=avatar_frame

    fun getFormatTime(): String? {
        // createdAt counts seconds, so it is multiplied by 1000 to get the milliseconds Date
        // takes; for example, 90 becomes 90000.
        return TimeUtil.getTimeFormatText(Date(createdAt * 1000))
    }
}
