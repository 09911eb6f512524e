/*
 * Holds one family search result and builds its display text: a Join or Joined label from status,
 * and a short member count.
 */
package com.branotia.shots.video.module.search.bean

import com.quarenia.common.utils.Utils

data class BeanSearchFamily(
    val id: String,
    var status: Int, //0:未加入 1：已加入
    val levelId: String,
    val familyName: String,
    val photoProfile: String?,
    private val memberNums: Int
) {
    //加入状况
    fun getJoinStatus() = if (status == 0) "Join" else "Joined"

    //更新加入状态
    fun updateJoinStatus() {
        // Flips between 0 and 1, and any other value becomes 0.
        this.status = if (status == 0) 1 else 0
    }

    //成员数量转换
    fun convertMemberNum() = Utils.getFormatExp(memberNums)

    //是否加入
    fun isJoin() = status == 1
}
