/*
 * Declares Retrofit endpoints that each POST a body built by the caller and return a deferred call
 * parsed into a ReportResponse.
 */
package com.branotia.dataplatform.http.service

import com.branotia.dataplatform.http.response.ReportResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DataPlatformService {

    /**
     * A leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @POST("/feedback")
    fun dataPlatform(@Body requestBody: RequestBody): Call<ReportResponse>


    @POST("api_v2/statistics//statistics/buriedPointAdd")
    fun report(@Body requestBody: RequestBody): Call<ReportResponse>

}
