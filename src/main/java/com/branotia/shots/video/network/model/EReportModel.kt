/*
 * Maps a page-type string to the matching report request: "download" and "un_like" send videoId as
 * sourceMediaId, and each Observable is composed with the base model's transformer.
 */
package com.branotia.shots.video.network.model

import com.branotia.shots.video.network.api.UserEReportApiService
import com.branotia.shots.video.network.base.BaseResponse

import io.reactivex.Observable

object EReportModel : BaseModel() {
    fun report(
        pageType: String,
        videoId: String
    ): Observable<BaseResponse>{
        return when (pageType) {
            "download" -> {
                createService(UserEReportApiService::class.java).reportDownloadEvent(videoId)
                    .compose(getHttpComposer<BaseResponse>())
            }
            "un_like" -> {
                createService(UserEReportApiService::class.java).reportUnLikeEvent(videoId)
                    .compose(getHttpComposer<BaseResponse>())
            }
            else -> {
                // Matching is exact and case-sensitive, so any other value throws synchronously
                // from report instead of reaching subscribers as onError.
                throw IllegalStateException("未处理该事件类型(${pageType})的请求,请在此处理.")
            }
        }

    }

}
