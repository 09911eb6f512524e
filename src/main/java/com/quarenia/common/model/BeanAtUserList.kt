package com.quarenia.common.model

import com.quarenia.common.utils.TimeUtil
import java.util.Date

/**
 * Mention notification mapped onto TypeMessage so it shares rendering with comment notifications;
 * createdAt is in seconds since the epoch.
 */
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
    override val toAvatar : String get() = avatar

    override val toMessage : String get() = message

    override val toName : String get() = nickname

    override val toUserId : String get() = actionUserId

    override val toIsRead : Int get() = isRead

    override val toAvatarFrame: String get() = avatar_frame

    /**
     * Recomputed on every read, so relative text stays current; seconds times 1000 gives the
     * milliseconds Date expects, e.g. 1700000000 becomes 1700000000000.
     */
    val formatTime : String
        get() = TimeUtil.getTimeFormatText(Date(createdAt * 1000))
}
