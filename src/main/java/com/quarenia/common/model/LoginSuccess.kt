/*
 * Carries a successful login's identity and token, and is Parcelable so it can pass between
 * Android components.
 */
package com.quarenia.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginSuccess(
    val type: String,
    val name: String,
    val userId: String,
    val token: String,
    val email: String? = null,
    val avatarUrl: String? = null
) : Parcelable
