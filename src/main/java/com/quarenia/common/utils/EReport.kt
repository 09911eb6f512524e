/*
 * Reports analytics events by name along two paths. reportEvent hands a JSON payload and the
 * application context straight to the data platform API. The video, download and un-like helpers
 * instead send an event name and video id through EReportModel.report and only log the outcome.
 * The string constants are the event names that callers pass as eventType.
 */
package com.quarenia.common.utils

import com.branotia.dataplatform.CTDataPlatformApi
import com.quarenia.common.base.BaseApplication
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.model.EReportModel
import com.quarenia.common.network.rxjava.BaseObserver
import org.json.JSONArray
import org.json.JSONObject

object EReport {
    const val TAG = "EReport"

    //ereport生命周期
    const val EVENT_APP_LIFE_START = "life_start"//生命开始
    const val EVENT_APP_INSTALL = "install"//安装
    const val EVENT_APP_LIFE_STOP = "life_stop"//生命结束
    const val EVENT_APP_LIFE_NEW_PAGE_ENTER = "new_page_enter"//生命新页面进入
    const val EVENT_APP_LIFE_NEW_PAGE_EXIT = "new_page_exit"//生命新页面退出

    //通用的
    const val EVENT_COMMON = "common"
    const val EVENT_REGISTER = "user_register"//注册
    const val EVENT_FOLLOW_UP = "follow_up"//关注好友
    const val EVENT_FAMILY = "family"//加入家族
    const val EVENT_JOIN_BEAT = "join_beat"//直播打call
    const val EVENT_UPLOAD_FAIL_SAME_MUSIC = "upload_same_music_fail"
    const val EVENT_UPLOAD_FAIL_VIDEO_OSS = "upload_video_oss_fail"

    const val EVENT_SEARCH = "search"//搜索

    const val EVENT_GIFT_GIVE = "gift_give"//打赏礼物送出
    const val EVENT_GIFT_TYPE_SYSTEM = "gift_type_system"//打赏系统礼物
    const val EVENT_GIFT_TYPE_PAY = "gift_type_pay"//打赏付费礼物
    const val EVENT_WALLET_INVITE = "wallet_invite"

    //视频播放相关
    const val EVENT_VIDEO_AUTHOR = "video_author"//视频作者详情
    const val EVENT_VIDEO_START = "video_start"//开始播放
    const val EVENT_VIDEO_END = "video_end"//播放结束
    const val EVENT_VIDEO_LIKE = "like_video"//喜欢视频（点赞）
    const val EVENT_VIDEO_CACHE = "cache_video"//下载并缓存视频
    const val EVENT_VIDEO_SHARE = "video_share"//分享作品
    const val EVENT_VIDEO_ERROR = "video_error"//播放出错
    const val EVENT_VIDEO_BUFFERING = "video_buffering"//播放卡顿
    const val EVENT_VIDEO_COMMENT = "video_comment"//视频评论

    const val EVENT_DOWNLOAD = "download"//下载
    const val EVENT_UN_LIKE = "un_like"//点击不喜欢
    const val EVENT_GAME = "game"//游戏
    const val EVENT_CLICK_BANNER = "click_banner"//点击banner/列表图

    /**
     * EReport上报的简单实现，JSONArray方式
     */
    fun reportEvent(eventType: String, jsonArray: JSONArray) {
        // Unlike report, this path builds no request and logs nothing here; the platform API
        // receives the event type and payload as given.
        CTDataPlatformApi.loadEvents(BaseApplication.instance(), eventType, jsonArray);
    }

    /**
     * EReport上报的简单实现，JSONAObject方式
     */
    fun reportEvent(eventType: String, jsonObject: JSONObject) {
        CTDataPlatformApi.loadEvents(BaseApplication.instance(), eventType, jsonObject);
    }

    /**
     * EReport-视频事件分析
     */
    fun reportVideoEvent(eventType: String, videoId: String) {
        // Passes any event name through unchanged, so the caller chooses which EVENT_ constant
        // applies.
        report(eventType, videoId)
    }

    /**
     * 视频下载事件
     */
    fun reportDownloadEvent(videoId: String) {
        report(EVENT_DOWNLOAD, videoId)
    }

    /**
     * 不喜欢视频事件
     */
    fun reportUnLikeEvent(videoId: String) {
        report(EVENT_UN_LIKE, videoId)
    }

    /**
     * Subscribes to the request returned by EReportModel.report. A delivered response goes to
     * handleSuccess and a stream error goes to handleError, and the subscription is registered
     * with the disposable from PublicParamsHelper.getWeakDisposable. Nothing is retried or
     * returned to the caller.
     */
    private fun report(eventType: String, videoId: String) {
        EReportModel.report(eventType, videoId)
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                protected override fun doOnNext(response: BaseResponse) {
                    handleSuccess(eventType, response)
                }

                protected override fun doOnError(t: Throwable, isNull: Boolean) {
                    handleError(eventType, t)
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * A response that arrives but is not successful becomes a Throwable carrying its code, so both
     * kinds of failure share one log line.
     */
    private fun handleSuccess(eventType: String, response: BaseResponse) {
        if (response.isSuccess) {
            LogUtils.i(TAG, "$eventType 事件上报成功")
        } else {
            handleError(eventType, Throwable("success error, code: " + response.code))
        }
    }

    private fun handleError(eventType: String, t: Throwable?) {
        // Only logs; a null throwable or message prints as "null".
        LogUtils.i(TAG, "$eventType 事件上报失败, " + t?.message)
    }
}
