/*
 * Splits a URL on "/" to return either the path after the host or the scheme-plus-host prefix,
 * logging the result, and falls back to a fixed path built from a constant string when splitting
 * or indexing throws.
 */
package com.branotia.shots.video.module

import android.util.Log
import kotlin.text.Regex

object CutString {

    private var cutPath: String = ""

    /**
     * 返回 域名之后的 路径
     */
    @Synchronized
    @JvmStatic
    fun CutCdnUrl(curl: String): String {
        return try {
            val ss = curl.split(Regex("/")).toTypedArray()
            cutPath = ""
            for (i in 3 until ss.size)
                cutPath += "/" + ss[i]
            Log.e(
                "\u938f\u91d1\u54e6\u5f00\u609f\u82e6\u7d2f", "" + cutPath
            )
            cutPath
        } catch (e: java.lang.Exception) {
            val ss: Array<String> = "x/x/x/x/x/x/x/x/".split(Regex("/")).toTypedArray()
            var cutPath = "/" + ss[3] + "/" + ss[4]
            for (i in ss.indices) {
                println("====" + ss[i])
            }
            cutPath
        }
    }

    /**
     * 返回 协议+域名，如 https://host
     */
    @JvmStatic
    fun CutCdnUrlFront(curl: String): String {
        return try {
            val ss = curl.split(Regex("/")).toTypedArray()
            // Same split gives "https:" + "//" + "host"; a URL with fewer than three parts throws
            // here and lands in the catch.
            var cutPath = ss[0] + "//" + ss[2]
            Log.e(
                "CutCdnUrlFront", "" + cutPath
            )
            for (i in ss.indices) {
                print("====" + ss[i])
            }
            Log.e(
                "\u938f\u91d1\u54e6\u5f00\u609f\u82e6\u7d2f\u54c8\u54c8\u54c8", "" + cutPath
            )
            cutPath
        } catch (e: java.lang.Exception) {
            val ss: Array<String> = "x/x/x/x/x/x/x/x/".split(Regex("/")).toTypedArray()
            var cutPath = "/" + ss[3] + "/" + ss[4]
            for (i in ss.indices) {
                print("====" + ss[i])
            }
            cutPath
        }
    }


}
