package com.hyphenate.easeui.model

/**
 * Join message carrying the sender's profile; iconColorRange is two comma-separated colors, e.g.
 * "#704AFF,#9C8BFF", read by levelBgColor.
 */
data class RoomMessageForJoin(
    override val userId: Int,//  "userId":"用户id",
    override val nickname: String,//  "nickname":"昵称",
    override val avatar: String,//  "avatar":"图片url",
    override val level: Int,//  "level":"等级",
    override val levelIcon: String,//  "levelIcon":"等级标签url",
    override val iconColorRange: String,//  "iconColorRange":"#704AFF,#9C8BFF"
    override val event: String,//  event :"消息类型"
    override val content: String//   content: "消息内容"
) : RoomMessageUserInfo
