/*
 * Abstract suspend source of user video lists, paged either by a load-more flag or by an explicit
 * author id and index.
 */
package com.branotia.shots.video.module.mine.impl

import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.model.UserPageType

abstract class VideoModel {
    /**
     * Defaults to a fresh load, and overriding implementations inherit this default.
     */
    abstract suspend fun getVideoData(isLoadMore: Boolean = false, pageType: UserPageType): BeanUserVideoList?
    abstract suspend fun getAuthorVideoData(
        authorId: String,

        index: Int,
        pageType: UserPageType

    ): BeanUserVideoList?
}
