/*
 * Data class for one hashtag entry: its id, name, view count and a video list that may be null.
 */
package com.branotia.shots.video.module.hashtag.model

import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.Utils
import java.util.ArrayList

data class BeanHashtagList(val id: Int,
                           val name: String,
                           val videoList: ArrayList<UserVideoInfo>?,
                           val viewsNum: Int) {
    /**
     * Returns viewsNum passed through Utils.getFormatExp for display.
     */
    fun getConvertViewsNum(): String {
        return Utils.getFormatExp(viewsNum)
    }
}
