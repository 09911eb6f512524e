/*
 * Models a server reply in which a zero code means success, alongside a message and an untyped
 * payload.
 */
package com.branotia.dataplatform.http.response

data class ReportResponse(
    // 错误码
    var code: Int = 0,
    var msg: String? = null,
    var data: Any? = null
) {
    val isSuccess: Boolean
        get() = code == 0
}
