package com.quarenia.common.widget.dialog.gift.data

/**
 * onScroll(true) means a fling is still running, and pending auto-sends should stop.
 */
interface OnSendGift {
    /**
     * 是否正处于惯性滑动 中 吧需要自动送出的礼物给终止掉
     * true 本次滑动未结束
     */
    fun onScroll(isScroll: Boolean)


    /**
     *获取需要直接跑动画的礼物
     */
    fun showGift(data: BeanDataGift)
}
