/*
 * Holds a level number, an optional icon and a comma-separated color range.
 */
package com.quarenia.common.model

import android.text.TextUtils

data class LevelInfo(val level:Int,val levelIcon:String?,val iconColorRange:String?){
    /**
     * Returns null when the range is null or empty. Otherwise it splits on commas without
     * trimming, so "a, b" gives "a" and " b".
     */
    fun getLevelBgColor(): Array<String>? {
        return if (TextUtils.isEmpty(iconColorRange)) null else iconColorRange?.split(Regex(","))?.toTypedArray()
    }
}
