/*
 * Retrofit endpoints that report a download or a dislike for a media item, each a form-encoded
 * POST of sourceMediaId returning an Observable of BaseResponse.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.network.base.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserEReportApiService {

    @FormUrlEncoded
    @POST("/api/media/download")
    fun reportDownloadEvent(@Field("sourceMediaId") sourceMediaId: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/sysUser/addDislike")
    fun reportUnLikeEvent(@Field("sourceMediaId") sourceMediaId: String): Observable<BaseResponse>

}
