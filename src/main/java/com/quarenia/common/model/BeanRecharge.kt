/*
 * Describes one recharge option: a SKU id, a price, counts and an integer hot flag that defaults
 * to 0.
 */
package com.quarenia.common.model

data class BeanRecharge(
    val skuId: Int,
    val price: Int,
    val num: Int,
    val giveNum: Int,
    var isHot: Int = 0
)
