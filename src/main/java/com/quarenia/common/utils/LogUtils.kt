/*
 * Thin wrappers over android.util.Log: the generic methods take a caller's tag, while me, live and
 * gift each write at error level under a fixed tag. Every message passes through a string
 * template, so a null message prints as "null".
 */
package com.quarenia.common.utils

import android.util.Log

/**
 * 日志工具: me/live/gift print under their own fixed tags, for filtering one feature's lines.
 */
object LogUtils {
    private const val TAG_ME = "me"
    private const val TAG_LIVE = "live"
    private const val TAG_GIFT = "gift"

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, "$msg")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, "$msg", tr)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, "$msg")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, "$msg")
    }

    @JvmStatic
    fun me(msg: String?) {
        Log.e(TAG_ME, "$msg")
    }

    @JvmStatic
    fun live(msg: String?) {
        Log.e(TAG_LIVE, "$msg")
    }

    @JvmStatic
    fun gift(msg: String?) {
        Log.e(TAG_GIFT, "$msg")
    }
}
