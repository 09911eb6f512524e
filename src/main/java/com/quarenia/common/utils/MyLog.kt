/*
 * Logs a tag and message at info or error level through android.util.Log.
 */
package com.quarenia.common.utils

import android.util.Log

/**
 * 简单日志
 */
object MyLog {
    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, "$msg")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, "$msg")
    }
}
