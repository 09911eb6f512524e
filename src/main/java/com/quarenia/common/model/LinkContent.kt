/*
 * Bundles a link's data; the order, family, user, game and notification fields stay mutable after
 * construction.
 */
package com.quarenia.common.model

/**
 * isExternal is the only parameter with a default, so callers may omit it.
 */
data class LinkContent(
    val link: String, val videoId: String, val topic: String, val commentId: String,
    val title: String,
    var orderId: String,//订单号
    var orderStatus: Int,//订单改变的状态
    var familyId: String,//公会id
    var userId: String,//用户Id
    var gameUrl: String,//游戏地址
    var gameId: Int,//游戏id
    var notificationType: Int,
    val isExternal: String = "0", // 是否为外链
    var liveUserId: String, // 直播间主播id
)
