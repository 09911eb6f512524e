/*
 * Serves as a retryWhen handler. Each upstream error becomes either a timer that resubscribes
 * after retryDelayMillis or, once the retries run out, the final error.
 */
package com.quarenia.common.network.rxjava.transformer

import com.quarenia.common.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

//请求重试
class RetryWithDelay/**
 * @param maxRetries      重试次数
 * @param retryDelayMillis 间隔时间
 */
(private val maxRetries: Int = 2, private val retryDelayMillis: Int = 2000) : Function<Observable<out Throwable>, Observable<*>> {
    private var retryCount: Int = 0
    @Throws(Exception::class)
    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable.flatMap(
                object : Function<Throwable, Observable<*>> {
                    override fun apply(throwable: Throwable): Observable<*> {
                        // The count lives on the instance and is never reset. With the defaults,
                        // errors one and two each wait 2000 ms before retrying, and the third
                        // error ends the stream.
                        if (++retryCount <= maxRetries) {
                            LogUtils.e("http", "请求出错,重试机制启动: 间隔 = " + retryDelayMillis + " 秒, 重试次数 = " + retryCount)
                            return Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                        }
                        return Observable.error<Any>(throwable)
                    }
                }
        )
    }
}
