/*
 * Holds one user row of a follow or fans list, with badge colors split from a string and counts
 * formatted by Utils.getFormatExp.
 */
package com.branotia.shots.video.module.home.model

import com.quarenia.common.utils.Utils

data class BeanMyFollowOrMyFansList(
    val hashId: String,
    val userId: String,
    val avatar: String,
    val nickname: String,
    var fans_number: String,
    var followStatus: String,
    var avatar_frame: String,
    var des: String?,
    var familyTag: Int = 0,     //家族标签
    var level: Int = 0,     //等级
    var level_icon: String?,      //等级图标
    var icon_color_range: String?      //颜色范围，逗号分隔
) {
    /**
     * Throws if icon_color_range is null; "a,b" gives two entries, with spaces kept as they are.
     */
    fun getLevelBgColors() = icon_color_range!!.split(",")
    fun getConvertFansNumber(): String = Utils.getFormatExp(fans_number)
    fun getConvertFollowNumber(): String = Utils.getFormatExp(followStatus)
}
