package com.quarenia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.quarenia.common.base.BaseApplication

/**
 * 网络状态
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isEnableToNetwork(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * "wifi", "2G".."5G", "mobile" or "none", as the data platform names them.
     */
    @JvmStatic
    fun getNetworkType(): String =
        com.branotia.dataplatform.utils.NetworkUtils.getNetworkType(BaseApplication.instance())
}
