/*
 * Declares the Retrofit endpoints the live feature calls, each returning an RxJava Observable that
 * emits the server reply wrapped in BaseResponse, BaseResponses or BaseResponsesAsList. The calls
 * cover the current user's profile, the paged home live list, sessions, a room's user list, room
 * creation, status updates, closing a room, session info, in-live status and reports. GET calls
 * send their arguments as query parameters and getAuthorInfo sends a form field. The JSON calls
 * take a caller-built RequestBody, and their Content-Type header is fixed to UTF-8 JSON.
 */
package com.branotia.live.api

import com.branotia.live.model.CreateLiveBean
import com.branotia.live.model.FinishLiveBean
import com.branotia.live.model.LiveBean
import com.branotia.live.model.LiveSessionBean
import com.branotia.live.model.LiveUserBean
import com.branotia.live.model.RoomBean
import com.branotia.live.model.UserOrAnchorInfoBean
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApiService {

    //当前用户信息
    @POST("/api/sysUser/getUserInfo")
    fun getMyUserInfo(): Observable<BaseResponses<UserOrAnchorInfoBean>>

    /**
     * pageIndex goes out as the pageNo query parameter, so the caller chooses both the page number
     * and the page length.
     */
    @GET("/api_v2/live/live/qryLiveList")
    fun getHomeLiveList(@Query("pageNo") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponsesAsList<LiveBean>>

    /**
     * Sends no query parameters; the sessions come back in a BaseResponsesAsList.
     */
    @GET("/api_v2/live/live/qryLiveSessionList")
    fun getLiveSessionList(): Observable<BaseResponsesAsList<LiveSessionBean>>

    /**
     * 用户或主播的个人信息
     */
    @FormUrlEncoded
    @POST("/api/sysUser/authorInfo")
    fun getAuthorInfo(@Field("followUserId") followUserId: String): Observable<BaseResponses<UserOrAnchorInfoBean>>

    /**
     * 组装当前房间的用户信息
     */
    @GET("/api_v2/live/live/qryLiveUserList")
    fun getLiveUserList(@Query("liveUserId") liveUserId: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponses<LiveUserBean>>



    /**
     * 检查当前用户
     */
    @GET("/api_v2/live/live/checkUser")
    fun checkUser(): Observable<BaseResponse>

    /**
     * 创建直播间
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/live/live/createLive")
    fun createRoom(@Body body: RequestBody): Observable<BaseResponses<CreateLiveBean>>

    /**
     * 更新直播间状态
     */
    @GET("/api_v2/live/live/hostEvents")
    fun updateLiveStatus(@Query("status") status: Int): Observable<BaseResponse>


    /**
     *关闭直播间
     */
    @GET("/api_v2/live/live/closeLive")
    fun closeLive(@Query("liveId") liveId: String): Observable<BaseResponses<FinishLiveBean>>

    /**
     *  直播间信息
     */
    @GET("/api_v2/live/live/qryLiveSessionInfo")
    fun getLiveSessionInfo(@Query("liveId") liveId: String): Observable<BaseResponses<FinishLiveBean>>


    /**
     * 用户是否已经在直播中
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/live/live/userInLiveStatus")
    fun getLiveRoomInfo(@Body body: RequestBody): Observable<BaseResponses<RoomBean>>

    /**
     * 举报
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/live/live/report")
    fun report(@Body body: RequestBody): Observable<BaseResponse>

}
