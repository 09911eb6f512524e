/*
 * Carries a level number, its icon and a comma-separated colour range that is split on demand.
 */
package com.branotia.shots.video.module.home.model

import android.text.TextUtils

data class LevelInfo(val level: Int, val levelIcon: String?, val iconColorRange: String?) {

    fun getLevelBgColor(): Array<String>? {
        // A null or empty range returns null; "a,b" gives ["a","b"].
        return if (TextUtils.isEmpty(iconColorRange)) null else iconColorRange?.split(",".toRegex())?.toTypedArray()
    }

}
