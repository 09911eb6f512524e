/*
 * Adds sender profile fields to a room message and turns the comma-separated color string into a
 * two-color level badge background.
 */
package com.hyphenate.easeui.model

import android.graphics.Color
import android.text.TextUtils

interface RoomMessageUserInfo:RoomMessage {
    val userId: Int

    val nickname: String

    val avatar: String

    val level: Int

    val levelIcon: String

    val iconColorRange: String

    override val event: String

    override val content: String

    // 两个颜色，逗号分隔；为空时使用默认颜色
    val levelBgColor: IntArray
        get() {
            return if (TextUtils.isEmpty(this.iconColorRange)) intArrayOf(
                    Color.parseColor("#8982AC"),
                    Color.parseColor("#CDC5E2")) else {
                // Only the first two comma-separated entries are parsed, so "#704AFF,#9C8BFF"
                // gives those two colors in that order.
                val split = this.iconColorRange.split(",".toRegex())
                intArrayOf(Color.parseColor(split[0]), Color.parseColor(split[1]))
            }
        }
}
