/*
 * Describes a failed login by type and numeric code; message may be null.
 */
package com.quarenia.common.model

data class LoginError(
    val type: String,
    val code: Int,
    val message: String?
)
