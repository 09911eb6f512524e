/*
 * Wraps an API reply as a code, a message and untyped data.
 */
package com.quarenia.common.network.base

data class BaseResponse(
    var code: Int,
    var msg: String,
    var data:Any?
) {
    /**
     * True only when code is 200, so a code such as 500 counts as failure.
     */
    val isSuccess: Boolean
        get() {
            return code == 200
        }
}
