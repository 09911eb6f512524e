/*
 * Holds one mention-list entry and serves it through TypeMessage, mapping avatar, message,
 * nickname, actionUserId, isRead and avatar_frame onto the getTo accessors.
 */
package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

data class BeanAtUserList (
    val isRead : Int,
    val createdAt : Long,
    val des : String,
    val avatar : String,
    val message : String,
    val nickname : String,
    val mediaId : String,
    val mediaUrl : String,
    val actionUserId : String,
    val avatar_frame: String
) : TypeMessage {
    override fun getToAvatar(): String = avatar

    override fun getToMessage(): String = message

    override fun getToName(): String = nickname

    override fun getToUserId(): String = actionUserId

    override fun getToIsRead(): Int = isRead

    override fun getToAvatarFrame(): String = avatar_frame

    /**
     * Date takes milliseconds, so createdAt is treated as seconds: 60 becomes 60000 ms; the !!
     * throws if the formatter returns null.
     */
    val formatTime : String
        get() = TimeUtil.getTimeFormatText(Date(createdAt * 1000))!!
}
