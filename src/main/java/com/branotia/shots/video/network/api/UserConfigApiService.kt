package com.branotia.shots.video.network.api

import com.branotia.shots.video.module.mine.model.BeanNotification
import com.branotia.shots.video.module.upgrade.InfoAppVersion
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户配置相关API
 */
interface UserConfigApiService {

    /**
     * 检查版本更新
     */
    @GET("/api/wbApp/lastVersion")
    fun checkAppVersion(@QueryMap params: HashMap<String, Any>): Observable<BaseResponses<InfoAppVersion>>

    /**
     * 意见反馈
     */
    @POST("/api/sysUser/feedback")
    @FormUrlEncoded
    fun suggestionFeedback(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse>

    /**
     * 上传推送 token 数据
     */
    @FormUrlEncoded
    @POST("/api/push/recordUserToken")
    fun sendPushToken(
            @Field("userId") userId: String,
            @Field("token") token: String
    ): Observable<BaseResponse>

    /**
     * 获取当前设置
     */
    @GET("/api_v2/notification/notificationConfig/getUserNotificationConfig")
    fun getUserNotificationConfig(): Observable<BaseResponses<BeanNotification>>

    /**
     * 修改设置
     */
    @POST("/api_v2/notification/notificationConfig/setNotificationConfig")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun setUserNotificationConfig(@Body requestBody: RequestBody): Observable<BaseResponse>

    /**
     * 免打扰设置
     */
    @POST("/api_v2/notification/notificationConfig/setNotDisturbConfig")
    @Headers("Content-Type:application/json;charset=utf-8")
    fun setUserNotificationNotDisturb(@Body requestBody: RequestBody): Observable<BaseResponse>

}
