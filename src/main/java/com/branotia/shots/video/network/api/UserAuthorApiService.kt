/*
 * Declares the Retrofit endpoints for authors and their social graph: original video lists, author
 * profiles, follow and fan lists, choosing friends, sending flowers, and following. Most calls
 * take a map built by the caller, with each entry becoming a form field. The follow calls fill
 * userId from UserModel whenever the caller leaves it out.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.home.model.BeanAuthorInfo
import com.branotia.shots.video.module.home.model.BeanFriendInfo
import com.branotia.shots.video.module.home.model.FriendBean
import com.quarenia.common.model.BeanUserVideoList
import com.quarenia.common.model.LevelBean
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserAuthorApiService {

    /**
     * pageSize defaults to 12 when a Kotlin caller omits it. getVideoPublishList below posts to
     * the same originalList path but takes a map and decodes into BeanUserVideoList.
     */
    @FormUrlEncoded
    @POST("/api/media/v2/originalList")
    fun getUserAuthorVideoList(@Field("pageIndex") pageIndex: Int,
                               @Field("pageSize") pageSize: Int = 12): Observable<BaseResponsesAsList<UserVideoInfo>>

    @FormUrlEncoded
    @POST("/api/sysUser/v2/authorOriginalList")
    fun getAuthorVideoList(@FieldMap params: HashMap<String,Any>): Observable<BeanUserVideoList>

    @FormUrlEncoded
    @POST("/api/media/v2/originalList")
    fun getVideoPublishList(@FieldMap params: Map<String, Any?>): Observable<BeanUserVideoList>

    /**
     * This map and the sendFlowers map hold only String values, unlike the Any maps elsewhere in
     * this interface.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/authorInfo")
    fun getAuthorInfo(@FieldMap params : HashMap<String,String>): Observable<BaseResponses<BeanAuthorInfo>>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of from the host root. getAuthorFansList does the same.
     */
    @FormUrlEncoded
    @POST("api/sysUser/authorFollowList")
    fun getAuthorFollowList(@FieldMap params : HashMap<String,Any>): Observable<BaseResponsesAsList<BeanFriendInfo>>

    @FormUrlEncoded
    @POST("/api/sysUser/followList")
    fun getMyFollowList(@FieldMap params: HashMap<String,Any>): Observable<BaseResponsesAsList<BeanFriendInfo>>

    @FormUrlEncoded
    @POST("api/sysUser/authorFansList")
    fun getAuthorFansList(@FieldMap params: HashMap<String,Any>): Observable<BaseResponsesAsList<BeanFriendInfo>>

    @FormUrlEncoded
    @POST("/api/sysUser/fansList")
    fun getMyFansList(@FieldMap params : HashMap<String,Any>): Observable<BaseResponsesAsList<BeanFriendInfo>>

    /**
     * The reply is decoded as BaseResponses wrapping a List of FriendBean, not as
     * BaseResponsesAsList.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/chooseFriends")
    fun getFriendList(@FieldMap params : HashMap<String,Any>): Observable<BaseResponses<List<FriendBean>>>

    /**
     * The reply carries a LevelBean payload inside BaseResponses.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/sendFlowers")
    fun sendFlowers(@FieldMap params: HashMap<String,String>): Observable<BaseResponses<LevelBean>>

    /**
     * Takes no parameters and decodes the remaining count as an Int.
     */
    @POST("/api/sysUser/flowerLeft")
    fun getFlowerLeft(): Observable<BaseResponses<Int>>

    /**
     * The userId default is read from UserModel.getInstance() on each Kotlin call that omits it,
     * so it reflects the userUid held at that moment. Java callers must always pass it.
     * cancelFollow uses the same default.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/addFollow")
    fun addFollow(@Field("userId") userId: String = UserModel.getInstance().userUid,
                  @Field("followUserId") followUserId: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/api/sysUser/cancelFollow")
    fun cancelFollow(@Field("userId") userId: String = UserModel.getInstance().userUid,
                     @Field("followUserId") followUserId: String): Observable<BaseResponse>
}
