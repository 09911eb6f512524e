/*
 * Limits annotated string parameters, fields and types to three login provider keys; lint checks
 * this while building, and nothing checks it at runtime.
 */
package com.branotia.shots.video.module.login

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    LoginType.LOGIN_TYPE_FACEBOOK,
    LoginType.LOGIN_TYPE_GOOGLE,
    LoginType.LOGIN_TYPE_SK
)
/**
 * Source retention drops the annotation from compiled classes, so a string outside the list still
 * passes at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class LoginType {
    companion object {
        const val LOGIN_TYPE_FACEBOOK = "facebook"
        const val LOGIN_TYPE_GOOGLE = "google"
        const val LOGIN_TYPE_SK = "sk"
    }
}
