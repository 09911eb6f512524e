/*
 * Marks parameters, fields and types meant to hold one of the companion's three share-type
 * strings.
 */
package com.quarenia.common.model

/**
 * SOURCE retention means the marker is dropped after compilation.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD, AnnotationTarget.TYPE)
annotation class ShareType {
    companion object {
        const val SHARE_TYPE_WHATS_APP = "WhatsApp"
        const val SHARE_TYPE_INSTAGRAM = "instagram"
        const val SHARE_TYPE_TWITTER = "twitter"
    }
}
