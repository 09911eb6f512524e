/*
 * Common API reply envelope; success means code is exactly 200.
 */
package com.branotia.shots.video.network.base

data class BaseResponse(
    var code: Int,
    var msg: String,
    var data: Any?
) {
    fun isSuccess(): Boolean = code == 200
}
