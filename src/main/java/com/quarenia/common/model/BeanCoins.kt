/*
 * Holds coin, diamond and cash balances and a rate; only coins can be reassigned.
 */
package com.quarenia.common.model

data class BeanCoins (
    var coins: Int,
    val diamonds: Int,
    val cash: Int,
    val diamondToCoinRate: Float
 )
