/*
 * Declares the Retrofit endpoints for the message center: the unread count, paged lists of fans,
 * gifts, comments, mentions and system notices, and marking a notice as read. Every paged call
 * sends its page number as pageIndex. The size field is named pageSize or pageCount depending on
 * the endpoint, so callers pass a plain Int and the annotation decides what the server sees.
 */
package com.branotia.shots.video.network.api

import com.quarenia.common.model.BeanAtUserList
import com.quarenia.common.model.BeanCommentList
import com.quarenia.common.model.BeanFansList
import com.quarenia.common.model.BeanGiftList
import com.quarenia.common.model.BeanLikeList
import com.quarenia.common.model.BeanMessagePush
import com.quarenia.common.model.BeanMessageUnRead
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageApiService {

    /**
     * This POST has no parameters, so the unread counts are requested with an empty body.
     */
    @POST("/api/sysUser/messageRemind")
    fun unreadMessageCount() : Observable<BaseResponses<BeanMessageUnRead>>

    @FormUrlEncoded
    @POST("/api/sysUser/fansMessageList")
    fun fansList(@Field("pageIndex") pageIndex: Int,
                 @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanFansList>>

    /**
     * Posts to the giftMessageList path and decodes the reply as BeanLikeList items. giftList
     * below uses a different path, getPresentMessage.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/giftMessageList")
    fun likeList(@Field("pageIndex") pageIndex: Int,
                 @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanLikeList>>

    @FormUrlEncoded
    @POST("/api/notification/userNotification")
    fun systemList(@Field("pageIndex") pageIndex: Int,
                   @Field("pageCount") pageSize: Int,
                   @Field("types") types: String? = null): Observable<BaseResponsesAsList<BeanMessagePush>>

    @FormUrlEncoded
    @POST("/api/sysUser/getCommentMessage")
    fun commentList(@Field("pageIndex") pageIndex: Int,
                    @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanCommentList>>

    @FormUrlEncoded
    @POST("/api/sysUser/atMessageList")
    fun atList(@Field("pageIndex") pageIndex: Int,
                   @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanAtUserList>>

    /**
     * As in systemList, the Kotlin pageSize parameter is sent as pageCount.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/getPresentMessage")
    fun giftList(@Field("pageIndex") pageIndex: Int,
                @Field("pageCount") pageSize: Int): Observable<BaseResponsesAsList<BeanGiftList>>

    /**
     * Sends the single notification id as the id form field and expects only a bare BaseResponse.
     */
    @FormUrlEncoded
    @POST("/api/notification/read")
    fun read(@Field("id") id: String): Observable<BaseResponse>

}
