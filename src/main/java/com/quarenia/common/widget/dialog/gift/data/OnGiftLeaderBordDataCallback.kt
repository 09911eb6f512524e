/*
 * Callback delivering gift leaderboard entries as a mutable list of BeanGiftComment.
 */
package com.quarenia.common.widget.dialog.gift.data

/**
 * 礼物排行榜数据
 */
interface OnGiftLeaderBordDataCallback {
     fun callback(data: MutableList<BeanGiftComment>)
}
