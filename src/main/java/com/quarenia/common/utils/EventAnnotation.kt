package com.quarenia.common.utils

/**
 * 埋点注解: marks a method whose run is reported through StatisticHelper.eventAnnotation with the
 * same code, page and sb.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EventAnnotation(val code: String, val page: String, val sb: Boolean)
