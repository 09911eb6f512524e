/*
 * Declares the Retrofit endpoints behind friend invitations: the invite summary, the paged list of
 * invited users, sending an invite, and the popular user and video lists. Each call returns an
 * RxJava Observable of the decoded reply.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.branotia.shots.video.module.home.model.BeanFriendInfo
import com.google.gson.JsonObject
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InviteApiService {

    /**
     * The summary is decoded as a raw Gson JsonObject inside BaseResponses, so callers read its
     * values by key.
     */
    @POST("/api/inviteFriends/inviteData")
    fun getInviteData(): Observable<BaseResponses<JsonObject>>

    @FormUrlEncoded
    @POST("/api/inviteFriends/inviteDetail")
    fun getInviteDetailList(@Field("pageIndex") pageIndex: Int,
                            @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanBaseAuthor>>

    /**
     * The id of the user being invited is sent in the invite_user_id form field.
     */
    @FormUrlEncoded
    @POST("/api/inviteFriends/inviteFriends")
    fun inviteFriends(@Field("invite_user_id") invite_user_id: String): Observable<BaseResponse>

    /**
     * Paging and filters for both popular lists come only from the caller's map. The video list
     * below decodes directly into BeanUserVideoList instead of a Base wrapper.
     */
    @FormUrlEncoded
    @POST("/api/inviteFriends/popularUserList")
    fun getPopularUserList(@FieldMap params: HashMap<String,Any>): Observable<BaseResponsesAsList<BeanFriendInfo>>


    @FormUrlEncoded
    @POST("/api/inviteFriends/popularVideoList")
    fun getPopularVideoList(@FieldMap params: HashMap<String,Any>): Observable<BeanUserVideoList>

}
