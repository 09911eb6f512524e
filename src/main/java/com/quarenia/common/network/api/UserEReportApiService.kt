/*
 * Declares a Retrofit interface with two form-encoded POSTs. Each sends one sourceMediaId and
 * returns a plain BaseResponse wrapped in an RxJava Observable.
 */
package com.quarenia.common.network.api

import com.quarenia.common.network.base.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserEReportApiService {

    /**
     * 上报下载事件
     */
    @FormUrlEncoded
    @POST("/api/media/download")
    fun reportDownloadEvent(
        @Field("sourceMediaId") sourceMediaId: String
    ): Observable<BaseResponse>

    /**
     * 拉黑视频
     */
    @FormUrlEncoded
    @POST("/api/sysUser/addDislike")
    fun reportUnLikeEvent(
        @Field("sourceMediaId") sourceMediaId: String
    ): Observable<BaseResponse>
}
