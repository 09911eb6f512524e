/*
 * Parcelable record of one video in an author's home page list; counts arrive as strings, and the
 * convert properties pass them through Utils.getFormatExp for display.
 */
package com.branotia.shots.video.module.home.model

import android.os.Parcelable

import com.quarenia.common.utils.Utils
import kotlinx.parcelize.Parcelize

/**
 * Description: 点赞用户作者首页的视频LIST数据
 */
@Parcelize
data class BeanAuthorVideoList(val id: String, val url: String, val title: String, val duration: String, val coverImage: String, val watchMode: Int,
                               val isCollect: Int, val share_nums: Int, val commentNums: String,
                               val watchedTimes: String, val hasBeenCollected: String) : Parcelable {
    /**
     * These getters have no backing field, so the formatting runs again on every read and is never
     * written to the Parcel.
     */
    val convertCommentNumber: String
        get() = Utils.getFormatExp(commentNums)
    val convertCollectedNumber: String
        get() = Utils.getFormatExp(hasBeenCollected)

    val convertWatchedTimes: String
        get() = Utils.getFormatExp(watchedTimes)
}
