/*
 * Holds a topic's counts, cover and description. Each getter passes one raw count to
 * Utils.getFormatExp for display text.
 */
package com.branotia.shots.video.module.home.model

import com.quarenia.common.utils.Utils

data class TopicBean(val videoNums: Int, val collectNums: Int, val commentNums: Int, val coverImage:String,
val describe:String, val topic: String? = null){

    fun getConvertVideoNum():String{
        return Utils.getFormatExp(this.videoNums)
    }

    fun getConvertCollectNum():String{
        return Utils.getFormatExp(this.collectNums)
    }

    fun getConvertCommentNum():String{
        return Utils.getFormatExp(this.commentNums)
    }
}
