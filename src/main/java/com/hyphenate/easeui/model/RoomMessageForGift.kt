/*
 * Carries a gift room message: the RoomMessageUserInfo sender fields plus gift details with a
 * mutable count, which are turned into a GiftBean on demand.
 */
package com.hyphenate.easeui.model

import com.quarenia.common.model.GiftBean

data class RoomMessageForGift(
    override val userId: Int,
    override val nickname: String,
    override val avatar: String,
    override val level: Int,
    override val levelIcon: String,
    override val iconColorRange: String,
    override val event: String,
    override val content: String,

    val giftId: Int,
    val giftPrice: Int,
    val giftIcon: String,
    val giftName: String,
    val giftEffect: String?,
    val giftCurrency: Int,

    var giftNumber: Int,
    val giftType: Int,
    val giftKey: String
) : RoomMessageUserInfo {
    /**
     * A new GiftBean is built on each read, so it reflects the current giftNumber. The Int ids
     * become strings, and the last argument joins userId and giftId, e.g. user 12 with gift 5
     * gives "12_5".
     */
    val giftBean: GiftBean
        get() = GiftBean(
            userId.toString(),
            avatar,
            nickname,
            giftId.toString(),
            giftNumber,
            giftName,
            giftIcon,
            giftType,
            giftEffect,
            "${userId}_${giftId}"
        )
}
