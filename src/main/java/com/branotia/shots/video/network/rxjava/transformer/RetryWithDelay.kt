/*
 * Handler for retryWhen: each upstream error becomes a timer that resubscribes after
 * retryDelayMillis, until the count passes maxRetries, after which the error is passed on.
 */
package com.branotia.shots.video.network.rxjava.transformer

import com.quarenia.common.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int = 2, private val retryDelayMillis: Int = 2000) :
    Function<Observable<out Throwable>, Observable<*>> {
    private var retryCount: Int = 0

    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable.flatMap(object : Function<Throwable, ObservableSource<*>> {
            override fun apply(t: Throwable): Observable<*> {
                // retryCount lives on the instance and is never reset. With the defaults 2 and
                // 2000, errors one and two each wait 2000 ms, and the third error is emitted.
                if (++retryCount <= this@RetryWithDelay.maxRetries) {
                    LogUtils.e("http", "请求出错,重试机制启动: 间隔 = " +
                            retryDelayMillis + " 秒, " + "重试次数 = " + retryCount);

                    return Observable.timer(
                        this@RetryWithDelay.retryDelayMillis.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
                return Observable.error<Any>(t)
            }
        })
    }


}
