/*
 * Singleton video model that keeps one page counter, shared by every caller of getVideoData, and
 * delegates fetching to UserVideoDataHelper; author queries pass their index straight through
 * without touching the counter.
 */
package com.branotia.shots.video.module.mine.impl

import com.branotia.shots.video.module.mine.helper.UserVideoDataHelper
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.model.UserPageType

object VideoModelFactory : VideoModel() {
    private var smallVideoPageIndex = 1

    fun resetPageIndex() {
        smallVideoPageIndex = 1
    }

    override suspend fun getVideoData(isLoadMore: Boolean, pageType: UserPageType): BeanUserVideoList? {
        // A fresh load resets the counter to 1, and each load-more bumps it before use, so a fresh
        // load followed by two load-mores requests pages 1, 2, 3.
        val pageIndex = if(isLoadMore) {
            smallVideoPageIndex++
            smallVideoPageIndex
        } else {
            smallVideoPageIndex = 1
            smallVideoPageIndex
        }
        return UserVideoDataHelper.getVideoData(isLoadMore, pageType, pageIndex)
    }

    override suspend fun getAuthorVideoData(authorId: String,  pageIndex: Int, pageType: UserPageType): BeanUserVideoList? {
        return UserVideoDataHelper.getVideoData(authorId, pageType, pageIndex)
    }
}
