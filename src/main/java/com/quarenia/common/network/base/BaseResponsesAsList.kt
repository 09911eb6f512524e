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
    /** Total number of items on the server, where a paged list sends it. */
    var count: Int = 0

    /**
     * Same code checks as BaseResponses; success says nothing about data being non-empty.
     */
    val isSucceed: Boolean
        get() = HttpNetCode.isSucces(code)

    val isTokenExpired: Boolean
        get() = HttpNetCode.isTokenExpired(code)
}
