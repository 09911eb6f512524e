/*
 * Declares the Retrofit endpoints for hashtag topics and same-sound videos: paged hashtag lists,
 * banner configuration, topic details, and the videos under a topic or a sound. Every call returns
 * an RxJava Observable. The video lists and topic details decode straight into their own beans,
 * while the other calls use the shared Base wrappers.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.branotia.shots.video.module.hashtag.model.BeanHashtagList
import com.branotia.shots.video.module.home.model.TopicInfoBean
import com.branotia.shots.video.module.samevideo.MusicTopicInfoBean
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HashtagApiService {

    /**
     * pageIndex and pageSize are typed Any, so whatever object is passed is written into the form
     * with toString().
     */
    @FormUrlEncoded
    @POST("/api/topic/v2/hashtagList")
    fun getHashtagList(@Field("pageIndex") pageIndex: Any,
                       @Field("pageSize") pageSize: Any): Observable<BaseResponsesAsList<BeanHashtagList>>

    @POST("/api/topic/activityConfig")
    fun getHashtagActiveConfig(): Observable<BaseResponsesAsList<BeanBannerHashtag>>

    /**
     * Filters and paging come entirely from the map, one form field per entry;
     * getMusicTopicVideoList below is built the same way.
     */
    @FormUrlEncoded
    @POST("/api/topic/v2/videoList")
    fun getVideoTopicList(@FieldMap params: HashMap<String, Any>): Observable<BeanUserVideoList>

    @FormUrlEncoded
    @POST("/api/topic/details")
    fun getVideoTopicInfo(@Field("topic") topic: String): Observable<TopicInfoBean>

    @FormUrlEncoded
    @POST("/api/media/sameMediaList")
    fun getMusicTopicVideoList(@FieldMap params: HashMap<String, Any>): Observable<BeanUserVideoList>

    /**
     * The sound's id is sent as sourceMediaId, and the details come back wrapped in BaseResponses.
     */
    @FormUrlEncoded
    @POST("/api/media/sameMediaDetail")
    fun getMusicTopicInfo(@Field("sourceMediaId") sourceMediaId:String): Observable<BaseResponses<MusicTopicInfoBean>>
}
