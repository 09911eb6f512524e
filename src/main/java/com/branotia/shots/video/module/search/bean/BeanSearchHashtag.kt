/*
 * Holds one hashtag search result; its two private counts are exposed only as strings formatted by
 * Utils.getFormatExp.
 */
package com.branotia.shots.video.module.search.bean

import com.quarenia.common.utils.Utils

data class BeanSearchHashtag(
    val id: String,
    val name: String,
    val coverImage: String?, //标签封面
    private val nums: Int,//标签所属视频
    private val likeNums:Int //所属视频点赞总数
) {
    //转换点赞数
    fun convertLikeNum() = Utils.getFormatExp(likeNums)

    //转换成员数
    fun convertMenberNum() = Utils.getFormatExp(nums)
}
