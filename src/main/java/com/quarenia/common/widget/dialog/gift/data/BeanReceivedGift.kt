/*
 * Data for one user in a received-gift list, with currency, count and avatar frame.
 */
package com.quarenia.common.widget.dialog.gift.data

data class BeanReceivedGift(
    val userId: String,
    val uid: String,
    val hashId: String,
    val avatar: String,
    val nickname: String,
    val currency: Int,
    val currencyCount: Int,
    val avatarFrameName: String,
    val avatarFrame: String
)
