/*
 * Describes a failed login by type and numeric code; the message may be null.
 */
package com.branotia.shots.video.module.login.model

data class LoginError(
    val type: String,
    val code: Int,
    val message: String?
)
