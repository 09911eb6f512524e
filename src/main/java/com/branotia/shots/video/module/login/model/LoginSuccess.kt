/*
 * Parcelable login result, so it can pass through a Bundle; email and avatar URL default to null.
 */
package com.branotia.shots.video.module.login.model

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
