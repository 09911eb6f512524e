/*
 * Callback reporting whether a given gift item is currently enabled for clicking.
 */
package com.quarenia.common.widget.dialog.gift.data

/**
 * 礼物是否可点击逻辑
 */
interface OnGiftItemStatusListener {
    fun isEnable(giftBean: BeanDataGift, isEnable: Boolean)
}
