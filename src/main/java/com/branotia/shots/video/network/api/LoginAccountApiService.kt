/*
 * Declares the Retrofit endpoints for sending SMS codes, signing in and out, and linking external
 * accounts, each returning an RxJava Observable. Sign-in takes its fields as a free-form map, so
 * what is sent depends entirely on the caller.
 */
package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.mine.model.BeanAccount
import com.quarenia.common.model.BeanLogin
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponsesAsList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginAccountApiService {

    /**
     * The mobile number and the Int type are sent as two form fields, unchanged.
     */
    @FormUrlEncoded
    @POST("/api/sms/loginSendSms")
    fun sendSmsCode(@Field("mobile") mobile: String, @Field("type") type: Int): Observable<BaseResponse>

    /**
     * The reply decodes straight into BeanLogin rather than a Base wrapper.
     */
    @FormUrlEncoded
    @POST("/api/login")
    fun signIn(@FieldMap map: MutableMap<String, Any>): Observable<BeanLogin>


    @POST("/api/quitLogin")
    fun signOut(): Observable<BaseResponse>

    /**
     * type, accountId and accessToken are all non-null Strings, each sent as its own form field.
     */
    @FormUrlEncoded
    @POST("/api/sysUser/bindAccount")
    fun bindAccount(
            @Field("type") type : String,
            @Field("accountId") accountId : String,
            @Field("accessToken") accessToken : String) : Observable<BaseResponse>

    @POST("/api/sysUser/getBindAccountLists")
    fun getBindAccountList() : Observable<BaseResponsesAsList<BeanAccount>>
}
