/*
 * Marker annotation with no members, kept only in source, for parameters, fields and types.
 */
package com.branotia.shots.video.util

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class ReportEventType
