package com.quarenia.common.widget.dialog.gift.data

/**
 * 礼物组合 实现监听
 */
interface OnGiftNumEffectAndPackage {
    /**
     * 礼物组合 终点回调
     */
    fun onPackage(batterNum: Int)


    /**
     * 礼物组合 连连看 连击动画 最后一个回调
     */
    fun onEffect(num: Int)

}
