/*
 * Base IModel whose createService delegates to NetWorkManager.create, and which gives subclasses a
 * new WeakObservableTransformer on each getHttpComposer call.
 */
package com.quarenia.common.network.model

import com.quarenia.common.interfaces.IModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer

open class BaseModel : IModel {
    override fun <T> createService(service: Class<T>): T {
        return NetWorkManager.create(service)
    }

    protected fun <T : Any> getHttpComposer(): WeakObservableTransformer<T> {
        return WeakObservableTransformer()
    }
}
