package com.quarenia.common.network.base

import com.quarenia.common.network.HttpNetCode

/**
 * Envelope whose data is a plain list.
 */
data class BaseResponsesAsList<T>(
    var code: Int,
    var msg: String,
    var data: List<T>
) {
    val isSucceed: Boolean
        get() = HttpNetCode.isSucces(code)

    val isTokenExpired: Boolean
        get() = HttpNetCode.isTokenExpired(code)
}
