/*
 * Picks the video-list or delete endpoint from a UserPageType and returns it as an Observable
 * composed with getHttpComposer. Both methods return null for page types they do not map, so
 * callers must null-check before subscribing. The map or request body is forwarded untouched.
 */
package com.branotia.shots.video.network.model

import com.branotia.shots.video.network.api.HashtagApiService
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.branotia.shots.video.network.api.UserVideoApiService
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.BaseModel
import com.quarenia.common.network.model.UserPageType
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body

object UserVideoModel : BaseModel() {

    /**
     * 获取视频列表
     */
    fun getUserVideo(
            pageType: UserPageType,
            map: HashMap<String, Any>
    ): Observable<BeanUserVideoList>? {
        // Routing spans three services: the user's own lists use UserVideoApiService, topic and
        // hashtag pages use HashtagApiService, and author pages use UserAuthorApiService.
        return when (pageType) {
            UserPageType.LIST_PRODUCT -> {
                createService(UserVideoApiService::class.java)
                        .getVideoPublishList(map)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_COLLECT -> {
                createService(UserVideoApiService::class.java)
                        .getVideoCollectionList(map)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_HISTORY -> {
                createService(UserVideoApiService::class.java)
                        .getVideoHistoryList(map)
                        .compose(getHttpComposer())
            }
            // LIST_TOPIC and LIST_HASH_TAG make the same getVideoTopicList call, so the only thing
            // that can tell the two requests apart is what map holds.
            UserPageType.LIST_TOPIC -> {
                createService(HashtagApiService::class.java)
                        .getVideoTopicList(map)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_HASH_TAG -> {
                createService(HashtagApiService::class.java)
                        .getVideoTopicList(map)
                        .compose(getHttpComposer())
            }
            // Both author page types call getAuthorVideoList with the same map, so these requests
            // likewise differ only by map's contents.
            UserPageType.LIST_PRODUCT_AUTHOR -> {
                createService(UserAuthorApiService::class.java)
                        .getAuthorVideoList(map)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_COLLECT_AUTHOR -> {
                createService(UserAuthorApiService::class.java)
                        .getAuthorVideoList(map)
                        .compose(getHttpComposer())
            }
            else -> {
                // Any other page type yields null rather than an empty Observable.
                null
            }
        }
    }

    /**
     * 删除视频
     */
    fun deleteUserVideo(
            pageType: UserPageType,
            @Body body: RequestBody
    ): Observable<BaseResponses<*>>? {
        // Only the publish, collection and history page types can delete. Each sends the same body
        // to its own UserVideoApiService call, and every other type, including topic and author
        // pages, returns null.
        return when (pageType) {
            UserPageType.LIST_PRODUCT -> {
                createService(UserVideoApiService::class.java)
                        .deleteVideoPublishList(body)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_COLLECT -> {
                createService(UserVideoApiService::class.java)
                        .deleteCollection(body)
                        .compose(getHttpComposer())
            }
            UserPageType.LIST_HISTORY -> {
                createService(UserVideoApiService::class.java)
                        .deleteWatchHistory(body)
                        .compose(getHttpComposer())
            }
            else -> {
                null
            }
        }
    }

}
