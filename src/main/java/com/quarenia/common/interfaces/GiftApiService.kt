/*
 * Declares the gift and reward HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Observables, so no request is sent until a caller subscribes. Reads pass paging, media ids and
 * filters as query parameters. The comment like toggle posts form fields, while gift sends,
 * comment rewards, replies and removals each post a JSON RequestBody the caller has already
 * serialized. Each response arrives in one of the project's BaseResponse wrapper types, chosen per
 * endpoint, except the like toggle, which maps straight to EventUnlike. Retrofit generates the
 * implementation at runtime from these annotations.
 */
package com.quarenia.common.interfaces

import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment
import com.quarenia.common.widget.dialog.gift.data.BeanMyVideoGift
import com.quarenia.common.widget.dialog.gift.data.BeanReceivedGift
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin defaults such as type = 0 and level = 0 are filled in on the Kotlin caller's side, and
 * the value is still sent. For example, getThreeRewardCommentList(id) requests mediaMid=id&type=0.
 * Java callers must pass every argument. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL and drops any path segment that URL carries. On the JSON
 * POSTs, the Content-Type from the Headers annotation takes precedence over the RequestBody's own
 * media type. getFansRewardRanking takes its type as a String, unlike the Int type filters
 * elsewhere.
 */
interface GiftApiService {
    /**
     * 打赏评论列表
     * @param pageIndex
     * @param pageSize
     * @param videoId 视频id
     * @param type 默认 0
     * */
    @GET("/api_v2/orders/reward/getRewardCommentListByPage")
    fun getRewardCommentsListByPage(
        @Query("pageNo") pageIndex: Int, @Query("pageSize") pageSize: Int,
        @Query("mediaMid") videoId: String, @Query("type") type: Int = 0
    ): Observable<BaseResponsesList<BeanGiftComment>>


    /**
     * 打赏评论列表 前三条
     * @param videoId 视频id
     * @param type 默认 0
     * */
    @GET("/api_v2/orders/reward/getThreeRewardCommentList")
    fun getThreeRewardCommentList(
        @Query("mediaMid") videoId: String, @Query("type") type: Int = 0
    ): Observable<BaseResponsesAsList<BeanGiftComment>>


    /**
     * 获取涵盖礼物的信息
     * @param level 默认 0
     */
    @GET("/api_v2/orders/gift/getGiftByPage")
    fun giftsListConfig(
        @Query("giftType") giftType: String,
        @Query("pageNo") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("level") level: Int = 0
    ): Observable<BaseResponsesList<BeanDataGift>>

    /**
     * 赠送礼物
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/reward/rewardMedia")
    fun giveAwayGift(
        @Body requestBody: RequestBody
    ): Observable<BaseResponse>


    /**
     * 通过直播赠送礼物
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/reward/rewardNew")
    fun giveAwayGiftLive(
        @Body requestBody: RequestBody
    ): Observable<BaseResponse>


    /**
     * 查询用户余额
     */
    @GET("/api/sysUser/getUserCoins")
    fun getUserCoins(

    ): Observable<BaseResponses<BeanCoins>>


    /**
     * 获取礼物动画类型
     */
    @GET("/api_v2/orders/gift/getGiftRewardTemplate")
    fun getGiftRewardTemplate(@Query("type") type: Int): Observable<BaseResponsesAsList<String>>

    /**
     * 获取打赏配置
     */
    @GET("/api_v2/orders/gift/getConfiguration")
    fun getConfiguration(): Observable<BaseResponses<BaseConfig>>

    /**
     * 评论列表 点赞 或 取消点赞
     * @param status   点赞状态
     */
    @FormUrlEncoded
    @POST("/api/comment/addLike")
    fun unLikeOrUnComment(
        @Field("isReply") isReply: Int, @Field("commentId") commentId: String,
        @Field("status") status: Int
    ): Observable<EventUnlike>


    /**
     * 评论区删除礼物
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/reward/removeRewardComment")
    fun removeRewardComment(@Body requestBody: RequestBody): Observable<BaseResponse>


    /**
     * 评论区赠送礼物
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/reward/addRewardComment")
    fun giveGiftByLeaveMsg(@Body requestBody: RequestBody): Observable<BaseResponse>


    /**
     * 评论区回复打赏
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/reward/authorReplyRewardComment")
    fun replyGiftLeaveMsg(@Body requestBody: RequestBody): Observable<BaseResponse>

    /**
     * 查询打赏贡献排行
     */
    @GET("/api_v2/orders/gift/getFansRewardRanking")
    fun getFansRewardRanking(
        @Query("pageNo") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: String,
        @Query("type") type: String
    ): Observable<BaseResponsesList<BeanReceivedGift>>


    /**
     * 视频的打赏列表
     * @param videoId 视频id
     */
    @GET("/api_v2/orders/reward/getRewardWbSpuResultListByPage")
    fun getGiftsByVideo(
        @Query("mediaMid") videoId: String,
        @Query("pageNo") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponsesList<BeanMyVideoGift>>

}
