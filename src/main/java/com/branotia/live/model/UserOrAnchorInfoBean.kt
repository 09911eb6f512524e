/*
 * Holds a user's or anchor's profile fields, with two helpers that turn stored strings into
 * display forms: the fan count goes through Utils.getFormatExp, and icon_color_range is split into
 * colour strings.
 */
package com.branotia.live.model

import com.quarenia.common.utils.Utils

data class
UserOrAnchorInfoBean(
        var des: String?,
        var avatar: String,
        var nickname: String,
        var followStatus: Int,
        var hashId: String,
        var userId: String,
        val fans_number: String,
        var level: Int = 0,
        var level_icon: String,
        var icon_color_range: String,
        var gender: Int = 0,
        var birthday: String? = "",
        var avatar_frame: String = "",
        var background_pic: String = ""
) {
    fun getConvertFansNumber(): String {
        return Utils.getFormatExp(fans_number)
    }

    fun getLevelBgColors(): Array<String> {
        // Splits on every comma with no trimming, so "a, b" gives "a" and " b", and an empty range
        // gives one empty string.
        return icon_color_range.split(",").toTypedArray()
    }
}
