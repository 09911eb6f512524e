package com.quarenia.common.widget.dialog.gift.data

/**
 * 我收到的礼物数据
 */
data class BeanMyVideoGift(
    val price: Int,
    val totalNum: Int,
    val skuImg: String,
    val spuName: String,
)
