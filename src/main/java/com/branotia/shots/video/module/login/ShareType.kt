/*
 * Limits annotated string values to three share target keys; lint checks this while building, and
 * nothing checks it at runtime.
 */
package com.branotia.shots.video.module.login

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    ShareType.SHARE_TYPE_WHATS_APP,
    ShareType.SHARE_TYPE_TWITTER,
    ShareType.SHARE_TYPE_INSTAGRAM
)
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class ShareType {
    companion object {
        /**
         * The keys differ in letter case, so a lowercased value such as "whatsapp" does not equal
         * this constant.
         */
        const val SHARE_TYPE_WHATS_APP = "WhatsApp"
        const val SHARE_TYPE_TWITTER = "twitter"
        const val SHARE_TYPE_INSTAGRAM = "instagram"
    }
}
