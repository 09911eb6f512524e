/*
 * Marker annotation without members, kept only in source, for tagging report event types.
 */
package com.quarenia.common.utils

/**
 * 上报事件类型注解
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class ReportEventType()
