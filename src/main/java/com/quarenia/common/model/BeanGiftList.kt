/*
 * Holds one gift notification and serves it through the TypeMessage getters. content is the
 * message text, and actionUserId, not userId, is the id those getters return.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanGiftList(
    val isRead: Int,
    var userId: String,
    val nickname:String, val avatar:String, val mediaId:String,
    val mediaUrl:String, val content:String, val actionUserId:String,
    val contentNum:String, val contentPic:String,
    val contentTotal:String, val createdAt:Long,  val avatar_frame:String
): TypeMessage{
    override fun getToAvatar()=avatar
    override fun getToMessage()=content
    override fun getToName()=nickname
    override fun getToUserId()=actionUserId
    override fun getToIsRead()=isRead
    override fun getToAvatarFrame()=avatar_frame
    fun getFormatTime(): String? {
        // Converts seconds to milliseconds for Date before TimeUtil turns the value into display
        // text; for example, 5 becomes 5000.
        return TimeUtil.getTimeFormatText(Date(createdAt * 1000))
    }
}
