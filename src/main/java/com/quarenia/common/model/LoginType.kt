/*
 * Groups the login type names as string constants under a source-retained annotation that is
 * dropped after compilation.
 */
package com.quarenia.common.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.TYPE)
annotation class LoginType {
    companion object {
        const val LOGIN_TYPE_GOOGLE = "google"
        const val LOGIN_TYPE_FACEBOOK = "facebook"
        /**
         * This constant's value is "mobile", not "phone".
         */
        const val LOGIN_TYPE_PHONE = "mobile"
        const val LOGIN_TYPE_SK = "sk"
    }
}
