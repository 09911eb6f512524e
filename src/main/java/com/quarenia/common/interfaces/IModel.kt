/*
 * Returns an implementation of the requested service interface class, typed as T.
 */
package com.quarenia.common.interfaces

interface IModel {
    /**
     * 获取接口服务
     */
    fun <T> createService(service: Class<T>): T
}
