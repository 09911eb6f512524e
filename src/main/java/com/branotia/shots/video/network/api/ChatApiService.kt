/*
 * Declares the Retrofit endpoints for chat settings and for sending chat messages. Each method
 * maps its arguments onto a request and returns an RxJava Observable of the decoded reply. The
 * form methods send their Int and String arguments as URL-encoded fields, while the settings list
 * call posts with no parameters.
 */
package com.branotia.shots.video.network.api

import com.quarenia.common.model.BeanChatManageList
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatApiService {

    @POST("/api/chat/getManageSetList")
    fun getManageSetList(): Observable<BaseResponses<BeanChatManageList>>


    /**
     * disturb and top are both required Ints and always travel in the same request, with the
     * contact id sent as the target field.
     */
    @FormUrlEncoded
    @POST("/api/chat/privateChatManageSet")
    fun setContactsMuteOrTop(
            @Field("disturb") disturb: Int,
            @Field("top") top: Int,
            @Field("target") id: String
    ): Observable<BaseResponse>

    /**
     * The conversationId parameter is sent as the target form field, alongside target_type and the
     * ext text.
     */
    @FormUrlEncoded
    @POST("/api/chat/sendMessage")
    fun sendMessage(
            @Field("target_type") target_type: String,
            @Field("ext") ext: String,
            @Field("target") conversationId: String
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/chat/privacySet")
    fun setContactsPrivacy(
            @Field("type") type: Int
    ): Observable<BaseResponse>
}
