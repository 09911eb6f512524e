/*
 * Holds an author's profile data and turns its raw counts into display strings. Each getConvert
 * method passes one count field to Utils.getFormatExp and returns that result unchanged.
 */
package com.branotia.shots.video.module.home.model

import com.branotia.shots.video.module.mine.model.Rules
import com.quarenia.common.utils.Utils

data class BeanAuthorInfo(
    var des: String,
    var hashId: String,
    var avatar: String?,
    var nickname: String,
    var followStatus:Int,
    var authorID:String,
    var zan_number: String,
    val fans_number: String,
    val follow_number: String,
    var collect_number: String,
    //合集视频总数量：collect_small_video_number

    var collect_small_video_number: Int,
    //全部视频
    var original_small_video_number: Int,
    var level:Int=0,
    var level_icon:String,
    var icon_color_range:String,
    var flowers: Long,
    var rules: Rules,
    var gender: Int = 0,
    var birthday: String? = "",
    var avatar_frame: String = "",
    var background_pic: String = "",
    var showRank:Int

){
    fun getConvertFansNumber(): String {
        return Utils.getFormatExp(fans_number)
    }

    fun getConvertCollectNumber(): String {
        return Utils.getFormatExp(collect_number)
    }

    fun getConvertFollowNumber(): String {
        return Utils.getFormatExp(follow_number)
    }

    /**
     * The two video counts are Int, unlike the String counts above, so these calls pass numbers to
     * getFormatExp.
     */
    fun getConvertVideoProductNumber(): String {
        return Utils.getFormatExp(original_small_video_number)
    }

    fun getConvertVideoCollectionTotalNumber(): String {
        return Utils.getFormatExp(collect_small_video_number)
    }

    /**
     * Splits icon_color_range on commas without trimming, so "a, b" yields "a" and " b", and each
     * comma adds one entry.
     */
    fun getLevelBgColors(): List<String> = icon_color_range.split(",")


}
