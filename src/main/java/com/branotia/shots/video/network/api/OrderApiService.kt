/*
 * Declares the Retrofit endpoints for wallet orders: transaction history, conversion and
 * withdrawal templates, the last withdrawal request, converting diamonds to coins, and applying
 * for a withdrawal. Reads are GETs with query parameters. The two writes post a JSON RequestBody
 * that the caller builds.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.mine.model.BeanBill
import com.branotia.shots.video.module.mine.model.BeanWithDraw
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.base.BaseResponsesList
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApiService {

    /**
     * Retrofit leaves a null date out of the query string, so passing null sends no date parameter
     * at all.
     */
    @GET("/api_v2/orders/transactions/getTransactionsByType")
    fun getTransactionsByType(@Query("pageNo") pageIndex: Int,
                              @Query("pageSize") pageSize: Int, @Query("type") type: Int
    , @Query("date") date: String?): Observable<BaseResponsesList<BeanBill>>

    @GET("/api_v2/orders/convert/getConvertTemplate")
    fun getConvertTemplate(): Observable<BaseResponsesAsList<BeanCoins>>

    @GET("/api_v2/orders/withDraw/getWithdrawalTemplate")
    fun getWithdrawalTemplate(): Observable<BaseResponsesAsList<BeanCoins>>

    /**
     * The reply is read as a bare BaseResponse with no typed payload.
     */
    @GET("/api_v2/orders/gift/getDynamicAddress")
    fun getRankH5Url(): Observable<BaseResponse>

    @GET("/api_v2/orders/withDraw/getLastApplyWithDraw")
    fun getLastApplyWithDraw(): Observable<BaseResponses<BeanWithDraw>>

    /**
     * The Content-Type in this header replaces whatever media type the RequestBody was created
     * with, so the body must be UTF-8 JSON text. applyWithDraw below follows the same rule.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/convert/convertDiamondsToCoins")
    fun toCoins(@Body body: RequestBody): Observable<BaseResponse>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api_v2/orders/withDraw/applyWithDraw")
    fun applyWithDraw(@Body body: RequestBody): Observable<BaseResponse>


}
