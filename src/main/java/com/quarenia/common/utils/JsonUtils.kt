package com.quarenia.common.utils

import com.google.gson.Gson

/**
 * Gson编解码
 */
object JsonUtils {
    private val gson = Gson()

    /**
     * Encoding null gives the text "null", as Gson writes it.
     */
    @JvmStatic
    fun encode(obj: Any?): String = gson.toJson(obj)

    /**
     * null for null or empty text; malformed json throws as Gson does.
     */
    @JvmStatic
    fun <T> decode(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
