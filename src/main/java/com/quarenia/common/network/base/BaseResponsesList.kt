/*
 * Wraps a paged list reply whose data holds one Data page.
 */
package com.quarenia.common.network.base

data class BaseResponsesList<T>(
    var code: Int,
    var msg: String,
    var data:Data<T>?
) {
    fun isSuccess(): Boolean {
        return code == 200
    }
    /**
     * Null when data or its records are null, so callers must handle null apart from an empty
     * list.
     */
    val records: List<T>?
        get() = data?.records
}
