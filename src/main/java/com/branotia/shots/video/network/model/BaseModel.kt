/*
 * Base for models that obtain Retrofit services from NetWorkManager's default instance and compose
 * their Observables with a WeakObservableTransformer.
 */
package com.branotia.shots.video.network.model

import com.branotia.shots.video.module.mine.impl.IModel
import com.branotia.shots.video.network.NetWorkManager
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer

open class BaseModel : IModel {

    override fun <T> createService(service: Class<T>): T {
        return NetWorkManager.create(service)
    }

    protected fun <T> getHttpComposer(): WeakObservableTransformer<T> = WeakObservableTransformer()

}
