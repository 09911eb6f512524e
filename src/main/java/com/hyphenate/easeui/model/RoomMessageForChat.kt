/*
 * Carries a chat room message as a data class whose sender fields, event and content override
 * those declared by RoomMessageUserInfo.
 */
package com.hyphenate.easeui.model

data class RoomMessageForChat(
    override val userId: Int,
    override val nickname: String,
    override val avatar: String,
    override val level: Int,
    override val levelIcon: String,
    override val iconColorRange: String,
    override val event: String,
    override val content: String,
) : RoomMessageUserInfo
