/*
 * Wraps SharedPreferences in type-dispatching calls that each fetch the preference file from the
 * application context in private mode. Every method takes an optional file name that defaults to
 * SP_FILE_NAME_DATA. put picks the editor method from the runtime type of the value, and the get
 * overloads pick the getter from the runtime type of a sample argument. Writes go through apply,
 * so they are committed asynchronously.
 */
package com.branotia.shots.video.util

import android.content.Context
import com.branotia.shots.video.VideoShotsApp

/**
 * 封装 SharedPreferences
 */
object SPUtilsKt {

    const val SP_FILE_NAME_CONFIG = "sm_config"

    const val SP_SAVE_LOCAL = "save_local"

    /**
     * 默认的 SP 文件名
     */
    private const val SP_FILE_NAME_DATA = "spirit_data"

    /**
     * 保存数据的方法，主要根据保存value值的类型，分别采用各个SP的特定方法来进行存储
     * @param key
     * @param obj  Boolean，Float，Int，Long，String 之外的类型按字符串保存
     * @param fileName
     */
    @JvmStatic
    @JvmOverloads
    fun put(key: String?, obj: Any?, fileName: String = SP_FILE_NAME_DATA) {
        // A new editor is opened on each call, and apply() at the end saves the single change
        // without blocking.
        VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
            .apply {
                // Types other than the five listed are saved as their string form. A null obj
                // reaches else and is stored as the string "null".
                when (obj) {
                    is String -> putString(key, obj)
                    is Int -> putInt(key, obj)
                    is Boolean -> putBoolean(key, obj)
                    is Float -> putFloat(key, obj)
                    is Long -> putLong(key, obj)
                    else -> putString(key, obj.toString())
                }
            }.apply()
    }


    /**
     * 读取指定类型的SP
     */
    @JvmStatic
    @JvmOverloads
    fun get(key: String?, defaultObject: Any?, fileName: String = SP_FILE_NAME_DATA): Any? {
        // The type of defaultObject alone chooses the getter. A null default or any other type
        // returns the default without reading the file.
        val sharedPreferences =
            VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return when (defaultObject) {
            is String -> {
                sharedPreferences.getString(key, defaultObject)
            }
            is Int -> {
                sharedPreferences.getInt(key, defaultObject)
            }
            is Boolean -> {
                sharedPreferences.getBoolean(key, defaultObject)
            }
            is Float -> {
                sharedPreferences.getFloat(key, defaultObject)
            }
            is Long -> {
                sharedPreferences.getLong(key, defaultObject)
            }
            else -> defaultObject
        }
    }

    /**
     * 读取指定类型的SP
     */
    @JvmStatic
    @JvmOverloads
    fun <T> get(key: String?, defaultValue: T, clazz: T, fileName: String = SP_FILE_NAME_DATA): T? {
        val sharedPreferences =
            VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // clazz is only a sample value whose runtime type selects the getter. Example: passing 0
        // reads an Int.
        return when (clazz) {
            is String -> {
                sharedPreferences.getString(key, defaultValue as String?) as T?
            }
            is Int -> {
                // For Int, Boolean, Float and Long, defaultValue must be non-null; a null value
                // throws at the !! before any read.
                sharedPreferences.getInt(key, (defaultValue as Int?)!!) as T
            }
            is Boolean -> {
                sharedPreferences.getBoolean(key, (defaultValue as Boolean?)!!) as T
            }
            is Float -> {
                sharedPreferences.getFloat(key, (defaultValue as Float?)!!) as T
            }
            is Long -> {
                sharedPreferences.getLong(key, (defaultValue as Long?)!!) as T
            }
            else -> defaultValue
        }
    }

    /**
     * 移除某个key值已经对应的值
     * @param key
     * @param fileName
     */
    @JvmStatic
    @JvmOverloads
    fun remove(key: String?, fileName: String = SP_FILE_NAME_DATA) {
        // A missing key is a no-op. The removal is saved asynchronously.
        VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
            .apply { remove(key) }.apply()
    }

    /**
     * 清除所有数据
     * @param fileName
     */
    @JvmStatic
    @JvmOverloads
    fun clear(fileName: String = SP_FILE_NAME_DATA) {
        // Empties only the named file; other preference files are kept.
        VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
            .apply { clear() }.apply()
    }

    /**
     * 查询某个key是否存在
     * @param key
     * @param fileName
     */
    @JvmStatic
    @JvmOverloads
    fun contains(key: String?, fileName: String = SP_FILE_NAME_DATA): Boolean {
        // The return inside the inline apply block returns from contains itself.
        VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .apply { return this.contains(key) }
    }

    /**
     * 返回所有的键值对
     * @param fileName
     */
    fun getAll(fileName: String = SP_FILE_NAME_DATA): Map<String, *> {
        val sharedPreferences =
            VideoShotsApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // Returns every entry in the named file, with values of whichever types were stored.
        return sharedPreferences.all
    }
}
