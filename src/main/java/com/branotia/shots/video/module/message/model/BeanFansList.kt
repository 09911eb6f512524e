/*
 * Holds one new-follower notification for TypeMessage. It returns des as the message and
 * actionUserId as the user id.
 */
package com.branotia.shots.video.module.message.model

import com.quarenia.common.model.TypeMessage

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanFansList(
    val isRead: Int, // 已读
    val createdAt: Long,
    var followStatus: Int,
    val des: String,
    val avatar: String,
    val nickname: String,
    val actionUserId: String,
    val avatar_frame:String,
): TypeMessage{
    override fun getToAvatar()  = avatar
    override fun getToMessage() = des
    override fun getToName()  = nickname
    override fun getToUserId()  = actionUserId
    override fun getToIsRead() = isRead
    override fun getToAvatarFrame() = avatar_frame
    /**
     * createdAt is also in seconds and is scaled by 1000 before it is wrapped in a Date.
     */
    fun getFormatTime() = TimeUtil.getTimeFormatText(Date(createdAt * 1000))
}
