/*
 * Answers whether the device is online and on which kind of network. The context-based checks read
 * the active network from ConnectivityManager, the capabilities overload inspects what a network
 * callback hands in, and getNetworkType defers to the data platform's helper with the application
 * instance.
 */
package com.quarenia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quarenia.common.base.BaseApplication

/**
 * 网络状态
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service gives a null manager, and the check then returns
        // false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isEnableToNetwork(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * 网络变化回调里用：新的能力可以上网时为 true
     */
    @JvmStatic
    fun isEnableToNetwork(context: Context?, capabilities: NetworkCapabilities?): Boolean =
        capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        // Needs a connected active network whose legacy type is Wi-Fi; mobile data or no network
        // gives false.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * "wifi", "2G".."5G", "mobile" or "none", as the data platform names them.
     */
    @JvmStatic
    fun getNetworkType(): String =
        com.branotia.dataplatform.utils.NetworkUtils.getNetworkType(BaseApplication.instance())
}
