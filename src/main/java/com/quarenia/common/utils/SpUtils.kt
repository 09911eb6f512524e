/*
 * Stores key-value data in two MMKV files, one for user data and one for config, picked by file
 * name on each call and defaulting to the data file. The writers and the generic get choose an
 * MMKV encode or decode overload from the runtime type of the value or default. The typed getters
 * return fixed defaults such as 0, false, "" or an empty set when a key is absent. Both instances
 * are opened on first use of the object, so MMKV must be initialized before then.
 */
package com.quarenia.common.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

object SpUtils {

    const val SP_FILE_NAME_DATA = "user_data"

    const val SP_FILE_NAME_CONFIG = "user_config"

    private val mDataInstance: MMKV = MMKV.mmkvWithID(SP_FILE_NAME_DATA)

    private val mConfigInstance: MMKV = MMKV.mmkvWithID(SP_FILE_NAME_CONFIG)

    /**
     * 保存在手机里面的文件名
     */
    private fun getInstance(fileName: String) = when (fileName) {
        SP_FILE_NAME_DATA -> mDataInstance
        SP_FILE_NAME_CONFIG -> mConfigInstance
        else -> throw IllegalArgumentException("没这玩意儿")
    }

    /**
     * 写入这里面的方法是根据obj对象的类型相应决定调用对应的数据类型写入(重要)
     */
    @JvmStatic
    @JvmOverloads
    fun put(key: String?, obj: Any?, fileName: String = SP_FILE_NAME_DATA) {
        val mInstance = getInstance(fileName)
        when (obj) {
            is String -> mInstance.encode(key, obj)
            is Int -> mInstance.encode(key, obj)
            is Boolean -> mInstance.encode(key, obj)
            is Float -> mInstance.encode(key, obj)
            is Long -> mInstance.encode(key, obj)
            is Double -> mInstance.encode(key, obj)
            is ByteArray -> mInstance.encode(key, obj)
            else -> mInstance.encode(key, obj.toString())
        }
    }

    /**
     * 按默认值的类型读取，类型不支持时直接返回默认值
     */
    @JvmStatic
    @JvmOverloads
    operator fun get(key: String?, defaultObject: Any?, fileName: String = SP_FILE_NAME_DATA): Any? {
        val mInstance = getInstance(fileName)
        return when (defaultObject) {
            is String -> mInstance.decodeString(key, defaultObject)
            is Int -> mInstance.decodeInt(key, defaultObject)
            is Boolean -> mInstance.decodeBool(key, defaultObject)
            is Float -> mInstance.decodeFloat(key, defaultObject)
            is Long -> mInstance.decodeLong(key, defaultObject)
            else -> defaultObject
        }
    }

    fun putSet(key: String?, sets: MutableSet<String>?, fileName: String = SP_FILE_NAME_DATA) {
        val mInstance = getInstance(fileName)
        mInstance.encode(key, sets)
    }

    fun putParcelable(key: String?, obj: Parcelable?, fileName: String = SP_FILE_NAME_DATA) {
        val mInstance = getInstance(fileName)
        mInstance.encode(key, obj)
    }

    fun getInt(key: String?, fileName: String = SP_FILE_NAME_DATA): Int {
        val mInstance = getInstance(fileName)
        return mInstance.decodeInt(key, 0)
    }

    fun getDouble(key: String?, fileName: String = SP_FILE_NAME_DATA): Double {
        val mInstance = getInstance(fileName)
        return mInstance.decodeDouble(key, 0.0)
    }

    fun getLong(key: String?, fileName: String = SP_FILE_NAME_DATA): Long {
        val mInstance = getInstance(fileName)
        return mInstance.decodeLong(key, 0L)
    }


    fun getBoolean(key: String?, fileName: String = SP_FILE_NAME_DATA): Boolean {
        val mInstance = getInstance(fileName)
        return mInstance.decodeBool(key, false)
    }

    fun getFloat(key: String?, fileName: String = SP_FILE_NAME_DATA): Float {
        val mInstance = getInstance(fileName)
        return mInstance.decodeFloat(key, 0.0f)
    }

    /**
     * A missing key yields an empty array instead of null.
     */
    fun getBytes(key: String?, fileName: String = SP_FILE_NAME_DATA): ByteArray {
        val mInstance = getInstance(fileName)
        return mInstance.decodeBytes(key) ?: ByteArray(0)
    }

    fun getString(key: String?, fileName: String = SP_FILE_NAME_DATA): String {
        val mInstance = getInstance(fileName)
        return mInstance.decodeString(key, "")
    }

    fun getStringSet(key: String?, fileName: String = SP_FILE_NAME_DATA): Set<String> {
        val mInstance = getInstance(fileName)
        return mInstance.decodeStringSet(key, emptySet())
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    fun <T : Parcelable> getParcelable(key: String?, tClass: Class<T>?, fileName: String = SP_FILE_NAME_DATA): T? {
        val mInstance = getInstance(fileName)
        return mInstance.decodeParcelable(key, tClass)
    }

    @JvmStatic
    @JvmOverloads
    fun remove(key: String?, fileName: String = SP_FILE_NAME_DATA) {
        val mInstance = getInstance(fileName)
        mInstance.removeValueForKey(key)
    }

    fun clearAll(fileName: String = SP_FILE_NAME_DATA) {
        val mInstance = getInstance(fileName)
        mInstance.clearAll()
    }


    /**
     * Moves every entry from the "spirit_data" SharedPreferences into the data file, then clears
     * that file with commit(), so a later call finds it empty and returns at once.
     */
    fun importSharedPreferences(context: Context) {
        val preferences = context.getSharedPreferences("spirit_data", Context.MODE_PRIVATE)
        if (preferences.all == null || preferences.all.isEmpty()) return
        mDataInstance.importFromSharedPreferences(preferences)
        preferences.edit().clear().commit()
    }
}
