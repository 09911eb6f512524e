/*
 * Envelope for one server reply, holding its code, message and typed payload. HttpNetCode judges
 * both success and token expiry from code.
 */
package com.quarenia.common.network.base

import com.quarenia.common.network.HttpNetCode

/**
 * Typed envelope {code,msg,data}.
 */
data class BaseResponses<T>(
    var code: Int,
    var msg: String,
    var data: T
) {
    val isSucceed: Boolean
        get() = HttpNetCode.isSucces(code)

    /**
     * 120: token失效,需重新登录 (see ApiEventInterceptor).
     */
    val isTokenExpired: Boolean
        get() = HttpNetCode.isTokenExpired(code)
}
