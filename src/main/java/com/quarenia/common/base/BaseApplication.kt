/*
 * Runs at process start to record itself as the single app instance, cache the display metrics and
 * screen size in companion fields, and set up MMKV and the SpUtils preference import. It also
 * keeps a list of BasePermissionsActivity instances in the order they are added. The last entry is
 * treated as the top activity, so callers must call addActivity and removeActivity at the right
 * points in the lifecycle. It also looks up the current process name and reads the system HTTP
 * user agent.
 */
package com.quarenia.common.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Process
import android.util.DisplayMetrics
import com.tencent.mmkv.MMKV
import com.quarenia.common.utils.SpUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class BaseApplication : Application() {
    private val activityList = ArrayList<BasePermissionsActivity>() //acitivity列表
    var mDisplayMetrics: DisplayMetrics? = null //获取屏幕尺寸


    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException, and so does a
         * second assignment, so only one instance can ever be stored.
         */
        private var instance by NotNullSingleValueVar<BaseApplication>()  //用代理实现项目工具库的BaseApplication对象的单例
        fun instance() = instance

        @JvmField
        var screenWidth: Int = 0   //屏幕宽度
        @JvmField
        var screenHeight: Int = 0  //屏幕高度
        @JvmField
        var DEBUG = true  //是否是调试状态

    }

    override fun onCreate() {
        super.onCreate()
        // Must run first in onCreate so that any later call to instance() during startup finds the
        // value already set.
        instance = this
        mDisplayMetrics = applicationContext.resources.displayMetrics.also {
            screenWidth = it.widthPixels
            screenHeight = it.heightPixels
        }
        //mmkv初始化
        MMKV.initialize(this)
        SpUtils.importSharedPreferences(this)
    }

    /**
     * 获取all的acitivity
     */
    fun getAllActivity(): ArrayList<BasePermissionsActivity> {
        return activityList
    }

    /**
     * 获取top的acitivity
     */
    fun getTopActivity(): BasePermissionsActivity? {
        // An empty list returns null here instead of letting last() throw NoSuchElementException.
        if (activityList.size == 0) {
            return null
        }
        return activityList.last()
    }
    /**
     * 添加activity
     */
    fun addActivity(activity: BasePermissionsActivity) {
        // There is no duplicate check, so the same activity can appear twice, and removeActivity
        // drops only the first matching entry.
        activityList.add(activity)
    }

    /**
     * 删除activity
     */
    fun removeActivity(activity: BasePermissionsActivity) {
        activityList.remove(activity)
    }

    /**
     * 获取应用Resources
     */
    open fun getAppResources(): Resources {
        return resources
    }

    /**
     * 获取当前进程名
     */
    open fun getCurProcessName(): String {
        val instance = instance ?: return "unknown"
        val pid = Process.myPid()
        val mActivityManager = instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        for(appProcess in mActivityManager?.runningAppProcesses?:return "unknown"){
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return "unknown"
    }

    /**
     * 获取UA信息
     */
    fun getUserAgent(): String {
        var userAgent = ""
        // A missing property or any exception while reading it yields an empty string.
        userAgent = try {
            System.getProperty("http.agent") ?: ""
        } catch (e: Exception) {
            ""
        }
        return userAgent
    }

    open fun initCTPlatform() {
    }

    /**
     * Write-once holder: the setter accepts a value only while the stored value is still null.
     */
    private class NotNullSingleValueVar<T> : ReadWriteProperty<Any?, T> {
        private var value: T? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
            ?: throw IllegalStateException("application not initialized")

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = if (this.value == null) value else throw IllegalStateException("application already initialized")
        }
    }
}
