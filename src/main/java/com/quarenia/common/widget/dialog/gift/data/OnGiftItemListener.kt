package com.quarenia.common.widget.dialog.gift.data

/**
 * Three callbacks all receive the same BeanDataGift: send on click, long press, and selection for
 * the banner background.
 */
interface OnGiftItemListener {
    /**
     * 点击监听
     */
    fun onSend(giftBean: BeanDataGift)

    /**
     * 长按同一个
     */
    fun onLongSelect(giftBean: BeanDataGift)

    /**
     * 选中效果监听  用来控制 礼物包横幅 背景
     */
    fun onSelect(giftBean: BeanDataGift)
}
