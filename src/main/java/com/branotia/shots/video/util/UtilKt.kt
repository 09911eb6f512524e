/*
 * Small helpers: logging any value through Logger or stdout, null-or-empty string checks, and a
 * coroutine launcher on GlobalScope that reports failures by log and callback.
 */
package com.branotia.shots.video.util

import android.text.TextUtils
import android.util.Log
import com.cylaza.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 打印
 */
inline fun Any?.println() {
    Logger.v("UtilAny", this.toString())
}

/**
 * 打印
 */
inline fun Any?.print() {
    System.out.print(this.toString())
}

/**
 * 字符串为空判断
 */
inline fun String?.isNotEmptyOrNull(): Boolean {
    return !TextUtils.isEmpty(this)
}

/**
 * Without a distinct JVM name this would clash with the extension above, since both compile to a
 * static method taking one String.
 */
@JvmName("isNotEmptyOrNullOf")
inline fun isNotEmptyOrNull(str: String?): Boolean = str.isNotEmptyOrNull()

/**
 * 字符串为空判断
 */
inline fun String?.isEmptyOrNull(): Boolean {
    return this == null || this == ""
}

/**
 * 协程
 */
fun launch(
    block: suspend CoroutineScope.() -> Unit,
    error: ((e: Exception) -> Unit)? = null,
    context: CoroutineContext = Dispatchers.Main
): Job =
    GlobalScope.launch(context + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("==>coroutineException", exception.message ?: "null")
        }
    }) {
        // Exceptions from block, cancellation included, go to the log and the error callback; only
        // throwables that are not Exception reach the handler above.
        try {
            block()
        } catch (e: Exception) {
            Log.e("==>coroutineError", e.message ?: "null")
            error?.invoke(e)
        }
    }
