/*
 * Builds OkHttp request bodies with a JSON media type, either by serialising a map through Gson or
 * by wrapping an existing JSON string; both overloads log the payload first.
 */
package com.quarenia.common.utils

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestParamUtil {
    /**
     * map转json
     */
    fun toBody(map: Map<String, Any>): RequestBody {
        val param = Gson().toJson(map)
        LogUtils.i("xxx", "param:$param")
        return param.toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

    /**
     * json转RequestBody
     */
    fun toBody(json: String): RequestBody {
        LogUtils.i("xxx", "param:$json")
        // The string is sent as given, without any validation.
        return json.toRequestBody("application/json;charset=UTF-8".toMediaType())
    }
}
