/*
 * Integer codes for a video's watch mode; the annotation has source retention, so values are never
 * checked at runtime.
 */
package com.branotia.shots.video.module.mine.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class UserVideoType {
    companion object {
        const val VIDEO_SMALL = 1;
        const val VIDEO_SHORT = 0;
    }
}
