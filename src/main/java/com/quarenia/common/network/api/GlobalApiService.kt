/*
 * Declares a Retrofit interface for app-wide calls: token check, route list, coin order submission
 * and recharge ranges, and following or unfollowing users. Each call returns an RxJava Observable
 * of a response envelope or bean, so the request starts only on subscription.
 */
package com.quarenia.common.network.api

import com.quarenia.common.model.BeanCDN
import com.quarenia.common.model.BeanOrderPay
import com.quarenia.common.model.BeanRecharge
import com.branotia.shots.video.module.login.model.TokenBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GlobalApiService {
    /**
     * 检验Token
     */
    @POST("/api/newTokenValidator")
    fun tokenValidate(): Observable<BaseResponses<TokenBean>>

    /**
     * 获取线路
     */
    @GET("/api/wbApp/cdnList")
    fun getCDN(): Observable<BeanCDN>

    /**
     * skuId goes out as a single integer form field, and the order result comes back inside
     * BaseResponses.
     */
    @FormUrlEncoded
    @POST("/api_v2/orders/coins/submitOrder")
    fun submitOrder(
        @Field("skuId") skuId: Int
    ): Observable<BaseResponses<BeanOrderPay>>

    @GET("/api/coin/getCoinRechargeRange")
    fun getCoinRechargeRange(
    ): Observable<BaseResponsesAsList<BeanRecharge>>



    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("/api/sysUser/addFollow")
    fun addFollow(
        @Field("userId") userId: String = UserModel.getInstance().getUserUid(),
        @Field("followUserId") followUserId: String
    ): Observable<BaseResponse>

    /**
     * As in addFollow, a Kotlin caller that omits userId gets UserModel.getInstance().getUserUid()
     * evaluated at call time, and must then pass followUserId by name because it follows the
     * defaulted parameter.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/cancelFollow")
    fun cancelFollow(
        @Field("userId") userId: String = UserModel.getInstance().getUserUid(),
        @Field("followUserId") followUserId: String
    ): Observable<BaseResponse>

}
