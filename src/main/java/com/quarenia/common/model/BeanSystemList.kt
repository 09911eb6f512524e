/*
 * Holds one system notification entry and serves it through the TypeMessage getters, each
 * returning a constructor field unchanged. formatTime turns the createdAt seconds into display
 * text through TimeUtil.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

//系统
data class BeanSystemList(
    val isRead: Int,
    val createdAt: Long,
    val des: String,
    val avatar: String,
    val nickname: String,
    val actionUserId: String,
    val avatar_frame: String
) : TypeMessage {
    override fun getToAvatar(): String {
        return avatar
    }

    override fun getToMessage(): String {
        return des
    }

    override fun getToName(): String {
        return nickname
    }

    override fun getToUserId(): String {
        return actionUserId
    }

    override fun getToIsRead(): Int {
        return isRead
    }

    override fun getToAvatarFrame(): String {
        return avatar_frame
    }

    val formatTime: String
        get() {
            // createdAt counts seconds, while Date expects milliseconds, so 90 becomes 90000.
            val date = Date(createdAt * 1000)
            return TimeUtil.getTimeFormatText(date)!!
        }
}
