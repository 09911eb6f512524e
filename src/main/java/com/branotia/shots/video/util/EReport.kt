/*
 * Event reporting entry point that holds event-name constants. It sends events either straight to
 * the data platform SDK as a JSONArray or, for video events, as a network request through
 * EReportModel. The network path subscribes a BaseObserver built without a Context, so no dialog
 * or network check runs. Its results are only logged, through handleSuccess and handleError.
 */
package com.branotia.shots.video.util

import com.quarenia.common.utils.LogUtils

import com.branotia.dataplatform.CTDataPlatformApi
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.network.PublicParamsHelper
import com.branotia.shots.video.network.base.BaseResponse
import com.branotia.shots.video.network.model.EReportModel
import com.branotia.shots.video.network.rxjava.BaseObserver

import org.json.JSONArray

/**
 * 事件上报
 */
object EReport {
    /**
     * Tag used for every log line written by this object.
     */
    const val TAG = "EReport"
    const val EVENT_DOWNLOAD = "download"
    const val EVENT_UN_LIKE = "un_like"
    const val EVENT_GIFT_TYPE_PAY = "gift_type_pay"
    const val EVENT_GIFT_TYPE_SYSTEM = "gift_type_system"

    /**
     * 播放视频统计点
     */

    //视频播放-点击进入主页
    const val EVENT_VIDEO_AUTHOR = "video_author"

    //视频播放-退出播放
    const val EVENT_VIDEO_PLAY_NEXT = "video_end"

    //播放视频-点赞
    const val EVENT_JOIN_BEAT = "join_beat"

    //播放视频-评论
    const val EVENT_VIDEO_COMMENT = "video_comment"

    //播放视频-转发
    const val EVENT_VIDEO_SHARE = "video_share"

    //播放视频-付费观看
    const val EVENT_VIDEO_PAY = "pay_share"

    //播放视频-关注
    const val EVENT_FOLLOW_UP = "follow_up"

    const val EVENT_REGISTER = "user_register"

    const val EVENT_FAMILY = "family"

    //首页点击热门
    const val EVENT_VIDEO_PLAY_HOME_RECOMMEND = "home_recommend"
    //首页点击关注
    const val EVENT_VIDEO_PLAY_HOME_FOLLOW = "home_follow"

    //搜一搜，点击关键词的赛事
    const val EVENT_SEARCH = "search"

    const val EVENT_APP_INSTALL = "install"
    const val EVENT_APP_LIFE_NEW_PAGE_ENTER = "new_page_enter"
    const val EVENT_APP_LIFE_START = "life_start"
    const val EVENT_APP_LIFE_STOP = "life_stop"
    const val EVENT_CLICK_BANNER = "click_banner"

    //点击开始集赞列表
    const val EVENT_WALLET_INVITE = "wallet_invite"
    /**
     * SDK 事件上报接口
     * @param eventType
     * @param jsonArray
     */
    fun reportEvent(eventType: String, jsonArray: JSONArray) {
        LogUtils.e(TAG, "事件提交: $eventType   param:\n$jsonArray")
        CTDataPlatformApi.loadEvents(VideoShotsApp.getAppContext(), eventType, jsonArray)
    }

    /**
     * Accepts any event name, unlike the two wrappers below, which fix EVENT_DOWNLOAD or
     * EVENT_UN_LIKE.
     */
    fun reportVideoEvent(eventType: String, videoId: String) {
        report(eventType, videoId)
    }

    fun reportDownloadEvent(videoId: String) {
        report(EVENT_DOWNLOAD, videoId)
    }

    fun reportUnLikeEvent(videoId: String) {
        report(EVENT_UN_LIKE, videoId)
    }

    /**
     * The observer is added to the composite from PublicParamsHelper.getWeakDisposable(). If that
     * returns null, disposable() falls back to the observer's own cached composite.
     */
    private fun report(eventType: String, videoId: String) {
        EReportModel.report(eventType, videoId)
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(response: BaseResponse) {
                    handleSuccess(eventType, response)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    handleError(eventType, t)
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * A response whose isSuccess() is false counts as a failure. For example, code 500 is logged
     * as "success error, code: 500" through handleError.
     */
    internal fun handleSuccess(eventType: String, response: BaseResponse) {
        if (response.isSuccess()) {
            LogUtils.i(TAG, "$eventType 事件上报成功")
        } else {
            handleError(eventType, Throwable("success error, code: " + response.code))
        }
    }

    /**
     * Both outcomes only log at info level. A null t or a null message prints as null.
     */
    internal fun handleError(eventType: String, t: Throwable?) {
        LogUtils.i(TAG, "$eventType 事件上报失败, " + t?.message)
    }

}
