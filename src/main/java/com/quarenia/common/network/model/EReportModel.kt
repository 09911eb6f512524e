/*
 * Maps a page type string to one of two report calls on UserEReportApiService and returns the
 * response as an Observable after getHttpComposer is applied.
 */
package com.quarenia.common.network.model

import com.quarenia.common.network.api.UserEReportApiService
import com.quarenia.common.network.base.BaseResponse

import io.reactivex.Observable

object EReportModel : BaseModel() {

    fun report(pageType: String, videoId: String): Observable<BaseResponse> {

        // Only "download" and "un_like" are handled; any other value makes error() throw
        // IllegalStateException before any request is built.
        return when (pageType) {
            "download" -> {
                createService(UserEReportApiService::class.java)
                    .reportDownloadEvent(videoId) // 下载视频
                    .compose(getHttpComposer<BaseResponse>())
            }

            "un_like" -> {
                createService(UserEReportApiService::class.java)
                    .reportUnLikeEvent(videoId) // 不喜欢视频
                    .compose(getHttpComposer<BaseResponse>())
            }

            else -> error("未处理该事件类型(${pageType})的请求,请在此处理.")
        }
    }
}
