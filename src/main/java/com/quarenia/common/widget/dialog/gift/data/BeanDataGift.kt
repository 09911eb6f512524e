/*
 * Holds one selectable gift with its price, level limit and optional JSON comment templates,
 * checks whether the current user's level allows it, and turns it into a GiftBean for display.
 */
package com.quarenia.common.widget.dialog.gift.data

import com.google.gson.Gson
import com.quarenia.common.model.GiftBean
import com.quarenia.common.model.UserModel

data class BeanDataGift(
    var number: Int = 1,
    var totalCount: Int = 1,
    var selected: Boolean,
    val id: Int,
    val price: Int,
    val currency: Int,
    val levelLimit: Int,
    val combination: List<Int>,
    val skuImg: String,
    val skuName: String,
    val skuCode: String,
    val effect: String?,
    var showType: Int = 0,
    val commentTemplate: String?,
) {
    fun getCommentTemplate(): List<String>? {
        // A null or empty string gives null rather than an empty list; otherwise it is parsed as a
        // JSON array of strings, and malformed JSON makes Gson throw.
        return if (commentTemplate.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(commentTemplate, Array<String>::class.java).toList()
        }
    }

    fun isPermission(): Boolean {
        // The check is inclusive, so a user at level 5 may send a gift whose levelLimit is 5.
        return UserModel.getInstance().level >= levelLimit
    }

    /**
     * totalCount is passed instead of number, and the last argument joins the user and gift ids,
     * for example user u1 and gift 12 give "u1_12".
     */
    fun formatGiftBean(userId: String, nickName: String, avatar: String): GiftBean = GiftBean(
        userId,
        avatar,
        nickName,
        id.toString(),
        totalCount,
        skuName, skuImg, showType, effect, "${userId}_$id"
    )
}
