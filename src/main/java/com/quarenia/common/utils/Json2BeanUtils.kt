/*
 * Parses a JSON array string into a list of BeanRecharge with Gson, returning null for null or
 * empty input.
 */
package com.quarenia.common.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quarenia.common.model.BeanRecharge
import java.lang.reflect.Type

object Json2BeanUtils {

    fun getRechargeList(json: String): List<BeanRecharge?>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val type: Type = object : TypeToken<List<BeanRecharge?>?>() {}.type
        // A top-level value that is not an array makes asJsonArray throw.
        val jsonArray = JsonParser.parseString(json).asJsonArray
        return Gson().fromJson(jsonArray, type)
    }
}
