package com.quarenia.common.event

/**
 * 礼物动作
 */
data class GiftEvent(
    var action: String,
    var videoId: String?,
    val giftIcon: String?,
    var rewardCoins: Int,
    var replayId: Int,
    var giftCount: Int,
    val commentTemplate: List<String>?
)
