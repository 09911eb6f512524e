/*
 * Carries one gift-comment record from the comment gift button and turns it into a GiftBean for a
 * given video, reusing userId in three argument slots.
 */
package com.quarenia.common.widget.dialog.gift.data

import com.quarenia.common.model.GiftBean

/**
 * 评论礼物按钮传出数据
 */
data class BeanGiftComment(
    val recordId: String,
    val commentId: String,
    val userId: String,
    val userNickName: String,
    val userAvatar: String,
    val commentContent: String,
    val spuName: String,
    val skuPrice: String,
    val skuImg: String,
    val skuNum: String,
    var reply: String,
    val createdAt: String,
    var status: Int = 1,
    var totalValue: Int
) {
    // 转化为 GiftBean
    fun formatGiftBean(videoId: String): GiftBean {
        val userId=this.userId
        // skuNum must parse as an Int: "3" gives 3, while "3.0" throws NumberFormatException.
        return GiftBean(
            userId,
            this.userAvatar,
            this.userNickName,
            userId,
            this.skuNum.toInt(),
            this.spuName,
            this.skuImg,
            0, null,
            userId,
            videoId
        )
    }
}
