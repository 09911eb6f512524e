/*
 * Carries one gift record, meaning the sender, the gift's details and its count. Only giftCount
 * and giftUrl can change after construction.
 */
package com.quarenia.common.model

data class GiftBean(
    val userId: String,
    val avatar: String,
    val nickName: String,
    val giftId: String,
    var giftCount: Int,
    val giftName: String,
    val giftIcon: String,
    val giftType: Int,
    var giftUrl: String?,
    val key: String,
    val videoId: String? = null
) {
}
