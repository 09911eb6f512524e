/*
 * Exposes report and hashtag/topic requests as Observables. Each one is made by createService on
 * an API interface and then composed with WeakObservableTransformer, not the getHttpComposer used
 * by the other models here. Parameters pass through unchanged, and the object holds no state, so
 * the methods can be called in any order.
 */
package com.branotia.shots.video.network.model

import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.branotia.shots.video.module.hashtag.model.BeanHashtagList
import com.branotia.shots.video.module.home.model.TopicInfoBean
import com.branotia.shots.video.module.mine.model.BeanReport
import com.branotia.shots.video.module.samevideo.MusicTopicInfoBean
import com.branotia.shots.video.network.api.HashtagApiService
import com.branotia.shots.video.network.api.UserVideoApiService
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.BaseModel
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import io.reactivex.Observable
import java.util.HashMap

object NetworkModel : BaseModel() {

    /**
     * 举报列表
     */
    fun getReportList(type: Int): Observable<BaseResponsesAsList<BeanReport>> {
        return createService(UserVideoApiService::class.java)
                .getReportList(type)
                .compose(WeakObservableTransformer())
    }

    /**
     * Sends the chosen report category id together with the free-text content. The reply is a
     * plain BaseResponse with no payload type.
     */
    fun report(
            categoryId: String,
            content: String
    ): Observable<BaseResponse> {
        return createService(UserVideoApiService::class.java)
                .report(categoryId, content)
                .compose(WeakObservableTransformer())
    }

    /**
     * 话题海报带活动文字，Banner页接口
     */
    fun getHashtagActiveConfig(): Observable<BaseResponsesAsList<BeanBannerHashtag>> {
        return createService(HashtagApiService::class.java)
                .getHashtagActiveConfig()
                .compose(WeakObservableTransformer())
    }

    /**
     * 话题列表
     */
    fun getHashtagList(pageIndex: Any, pageSize: Any):
            Observable<BaseResponsesAsList<BeanHashtagList>> {
        // pageIndex and pageSize are typed Any and forwarded untouched, so whatever type the
        // caller passes reaches HashtagApiService as it is.
        return createService(HashtagApiService::class.java)
                .getHashtagList(pageIndex, pageSize)
                .compose(WeakObservableTransformer())
    }

    /**
     * 话题视频列表
     */
    fun getHashtagVideoList(params: HashMap<String, Any>):
            Observable<BeanUserVideoList> {
        // Hits the same getVideoTopicList endpoint that UserVideoModel uses for topic pages, but
        // with WeakObservableTransformer. The result is BeanUserVideoList directly, not a
        // BaseResponses wrapper.
        return createService(HashtagApiService::class.java)
                .getVideoTopicList(params)
                .compose(WeakObservableTransformer())
    }

    /**
     * 获取视频话题详情
     */
    fun getHashtagInfo(topic: String):
            Observable<TopicInfoBean> {
        // Returns TopicInfoBean unwrapped, whereas the music variant below wraps its
        // MusicTopicInfoBean in BaseResponses. Subscribers therefore unpack the two results
        // differently.
        return createService(HashtagApiService::class.java)
                .getVideoTopicInfo(topic)
                .compose(WeakObservableTransformer())
    }

    fun getTopicMusicInfo(topic: String):
            Observable<BaseResponses<MusicTopicInfoBean>> {
        return createService(HashtagApiService::class.java)
                .getMusicTopicInfo(topic)
                .compose(WeakObservableTransformer())
    }

    fun getTopicMusicList(params: HashMap<String, Any>):
            Observable<BeanUserVideoList> {
        // The params map is forwarded whole as the request input, and this method adds no keys of
        // its own.
        return createService(HashtagApiService::class.java)
                .getMusicTopicVideoList(params)
                .compose(WeakObservableTransformer())
    }

}
