/*
 * Describes one recharge option with skuId, price, num, giveNum and a mutable isHot that defaults
 * to zero.
 */
package com.branotia.shots.video.module.mine.model

data class BeanRecharge(
    val skuId: Int,
    val price: Int,
    val num: Int,
    val giveNum: Int,
    var isHot: Int = 0
)
