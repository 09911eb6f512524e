/*
 * Splits a URL string on "/" to pull out either its scheme-and-host front or the path after the
 * host. cutCdnUrl builds its result in the shared cdnPath field under a lock, while cutCdnUrlFront
 * keeps no state. Both return a fixed string built from a constant, not from the input, when an
 * exception is thrown.
 */
package com.branotia.shots.video.util

import android.util.Log

object CutString {
    private var cdnPath: String = ""

    // Returns the path part of the URL, i.e. everything after scheme and host
    @JvmStatic
    @Synchronized
    fun cutCdnUrl(curl: String): String {
        try {
            val urlStrs = curl.split("/".toRegex()).toTypedArray()
            cdnPath = ""
            for (i in 3 until urlStrs.size) {
                cdnPath = cdnPath + "/" + urlStrs[i]
            }
            return cdnPath
        } catch (e: Exception) {
            val urlStr = "x/x/x/x/x/x/x/x/"
                .split("/".toRegex()).toTypedArray()
            val cdnRet: String = "/" + urlStr[3] + "/" + urlStr[4]
            for (i in urlStr) {
                println("====$i")
            }
            return cdnRet
        }
    }

    // Returns the scheme and host part of the URL
    @JvmStatic
    fun cutCdnUrlFront(curl: String): String {
        try {
            val urlStrs = curl.split("/".toRegex()).toTypedArray()
            val tempUrl = urlStrs[0] + "//" + urlStrs[2]
            Log.e("CutCdnUrlFront", "" + tempUrl)
            for (i in urlStrs) {
                print("====$i")
            }

            Log.e("\u938f\u91d1\u54e6\u5f00\u609f\u82e6\u7d2f\u54c8\u54c8\u54c8", "" + tempUrl)
            return tempUrl
        } catch (e: Exception) {
            val urlStr = "x/x/x/x/x/x/x/x/"
                .split("/".toRegex()).toTypedArray()
            val cdnRet: String = "/" + urlStr[3] + "/" + urlStr[4]
            for (i in urlStr) {
                print("====$i")
            }
            return cdnRet
        }
    }
}
