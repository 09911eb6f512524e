package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.mine.model.BeanBillMonth
import com.branotia.shots.video.module.mine.model.BeanMission
import com.branotia.shots.video.module.mine.model.BeanOrder
import com.branotia.shots.video.module.mine.model.BeanOrderDetails
import com.branotia.shots.video.module.mine.model.BeanRate
import com.quarenia.common.model.BeanOrderPay
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.model.LevelBean
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 描述：VSHot相关的网络请求api
 */
interface VSHotApiService {

    /**
     * 事件上报：当前V金
     */
    @POST("/api/vhot/getCoinsCount")
    fun getCoinsCount(): Observable<BaseResponses<Int>>

    /**
     * 充币列表
     */
    @GET("/api/coin/getCoinRechargeRange")
    fun getCoinRechargeRange(): Observable<BaseResponsesAsList<BeanRecharge>?>

    /**
     * 事件上报：领取红包
     */
    @POST("/api/vhot/receiveReward")
    @FormUrlEncoded
    fun receiveReward(@FieldMap param: HashMap<String, Any>): Observable<BaseResponses<LevelBean>>

    /**
     * 事件上报：视频热度的更新
     */
    @POST("/api/hot/videoHotting")
    @FormUrlEncoded
    fun videoHotting(@Field("mediaId") mediaId: String): Observable<BaseResponses<Int>>

    /**
     * 事件上报：发单
     */
    @POST("/api/hot/submitOrder")
    @FormUrlEncoded
    fun submitOrder(@FieldMap task: HashMap<String, Any>): Observable<BaseResponse>

    /**
     * 个人ad列表
     */
    @POST("/api/vhot/getPersonMissionList")
    @FormUrlEncoded
    fun getPersonMissionList(
            @Field("pageIndex") pageIndex: Int,
            @Field("pageSize") pageSize: Int
    ): Observable<BaseResponsesAsList<BeanMission>>

    /**
     * 充值
     */
    @POST("http://203.0.113.10:8732/pay/testPay")
    @FormUrlEncoded
    fun testPay(@Field("amount") amount: Int): Observable<BaseResponses<BeanOrderPay?>?>

    /**
     * VHOT结算比例
     */
    @POST("/api/hot/getRate")
    fun getRate(): Observable<BaseResponses<BeanRate>>

    /**
     * 判断视频是否在投放
     */
    @POST("/api/hot/orderPlacementReport")
    @FormUrlEncoded
    fun orderPlacementReport(@Field("id") videoId: String): Observable<BaseResponses<BeanOrderDetails>>

    /**
     * 订单列表
     */
    @POST("/api/hot/getOrderList")
    @FormUrlEncoded
    fun getOrderList(
            @Field("pageIndex") pageIndex: Int,
            @Field("pageSize") pageSize: Int
    ): Observable<BaseResponsesAsList<BeanOrder>>

    /**
     * 可用推广视频列表
     */
    @POST("/api/hot/getVideo")
    @FormUrlEncoded
    fun getVideo(@Field("pageIndex") pageIndex: Int, @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanOrder>>

    /**
     * 订单详情
     */
    @POST("/api/hot/getOrderInfo")
    @FormUrlEncoded
    fun getOrderInfo(@Field("id") id: String): Observable<BaseResponses<BeanOrderDetails>>

    /**
     * 变更mission的状态，红点显示点击领取
     */
    @POST("/api/vhot/getRedDotStatus")
    @FormUrlEncoded
    fun getRedDotStatus(@Field("online_time") online_time: Long): Observable<BaseResponses<Int?>?>


    /**
     * 账单列表
     */
    @POST("/api/vhot/getTransactionsList")
    @FormUrlEncoded
    fun getTransactionsList(@Field("pageIndex") pageIndex: Int, @Field("pageSize") pageSize: Int): Observable<BaseResponsesAsList<BeanBillMonth>?>
}
