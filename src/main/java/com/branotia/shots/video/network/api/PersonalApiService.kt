/*
 * Declares the Retrofit endpoints for profile decorations: listing backgrounds and avatar frames,
 * and applying one by id. Both lists decode to BeanPersonalBg items, and both apply calls post a
 * single id form field.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.mine.model.BeanPersonalBg
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PersonalApiService {
    @POST("/api/personalized/personalBackgroundList")
    fun getPersonalBgList(): Observable<BaseResponsesAsList<BeanPersonalBg>>

    @POST("/api/personalized/avatarFrameList")
    fun getPersonalAvatarList(): Observable<BaseResponsesAsList<BeanPersonalBg>>

    @FormUrlEncoded
    @POST("/api/personalized/usePersonalBackground")
    fun usePersonalBackground(@Field("id") id: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/personalized/useAvatarFrame")
    fun useAvatarFrame(@Field("id") id: String): Observable<BaseResponse>
}
