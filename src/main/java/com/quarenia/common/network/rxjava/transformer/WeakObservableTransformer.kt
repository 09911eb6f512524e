/*
 * Subscribes on the io scheduler, lets RetryWithDelay decide resubscription after errors, and
 * delivers items on the main thread. Because observeOn sits after retryWhen, each resubscription
 * goes back through subscribeOn onto io.
 */
package com.quarenia.common.network.rxjava.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//请求线程切换: 请求在io线程, 失败按RetryWithDelay重试, 结果回到主线程
class WeakObservableTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
