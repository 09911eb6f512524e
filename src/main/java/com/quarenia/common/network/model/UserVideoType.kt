/*
 * Source-retention annotation that marks parameters, fields and types holding a video kind; its
 * companion holds the two allowed int values.
 */
package com.quarenia.common.network.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.TYPE)
annotation class UserVideoType {
    companion object {
        const val VIDEO_SHORT = 0
        const val VIDEO_SMALL = 1
    }
}
