/*
 * Splits a URL string on "/" and returns either the path after the host or the scheme and host.
 * Both methods return "/x/x", built from a fixed string, when parsing throws.
 */
package com.quarenia.common.utils

import android.util.Log

object CutString {
    /**
     * Shared across calls, so CutCdnUrl is synchronized and resets it before building.
     */
    private var cutPath = ""


    @JvmStatic
    @Synchronized
    fun CutCdnUrl(curl: String): String {
        try {
            //按"/"分割地址
            val ssw = curl.split("/".toRegex()).toTypedArray()
            cutPath = ""
            //层级目录拼接
            var i = 3
            val lssw = ssw.size
            // Index 0 holds the scheme, 1 the empty text between the slashes and 2 the host, so
            // only indices 3 onward are joined; e.g. segments [s, "", h, d, f] give "/d/f", and
            // fewer than four segments give "".
            while (i < lssw) {
                // ssw[0]是截取出来的https:，ssw[1]=""  ssw[2]=Cdn地址、ssw[3]=视频目录、ssw[4]=vwebor地址//pgdweb、ssw[5]是文件名
                cutPath = "$cutPath/${ssw[i]}"
                i++
            }
            Log.e("\u938f\u91d1\u54e6\u5f00\u609f\u82e6\u7d2f", "" + cutPath)
        } catch (e: Exception) {
            //解析数据出现异常，则用示意数据
            val ssw = "x/x/x/x/x/x/x/x/".split("/".toRegex()).toTypedArray()
            val fallbackPath = "/" + ssw[3] + "/" + ssw[4]
            for (s in ssw) {
                println("====$s")
            }
            //无法截取，则使用示意数据
            return fallbackPath
        }
        return cutPath
    }

    @JvmStatic
    fun CutCdnUrlFront(curl: String): String {
        var cutPathFront = ""
        try {
            //按"/"分割地址
            val ssi = curl.split("/".toRegex()).toTypedArray()
            // Throws when the input has fewer than three segments, which sends control to the
            // catch block.
            cutPathFront = ssi[0] + "//" + ssi[2]
            Log.e("CutCdnUrlFront", "" + cutPathFront)
            for (s in ssi) {
                print("====$s")
            }
            Log.e("\u938f\u91d1\u54e6\u5f00\u609f\u82e6\u7d2f\u54c8\u54c8\u54c8", "" + cutPathFront)
        } catch (e: Exception) {
            //解析数据出现异常，则用示意数据
            val ssi = "x/x/x/x/x/x/x/x/".split("/".toRegex()).toTypedArray()
            cutPathFront = "/" + ssi[3] + "/" + ssi[4]
            for (s in ssi) {
                print("====$s")
            }
            //无法截取，则使用示意数据
        }
        return cutPathFront
    }
}
