/*
 * Groups MIME type strings as constants in the companion of an annotation class. Code can mark
 * parameters, fields and types with @MineType and read the allowed values from the same name.
 */
package com.quarenia.common.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention drops the annotation from compiled output, so it serves only at source level
 * and nothing can read it at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
annotation class MineType {
    companion object {
        const val TYPE_TEXT = "text/plain"
        const val TYPE_HTML = "text/html"
        const val TYPE_IMAGE_PNG = "image/png"
        const val TYPE_IMAGE_GIF = "image/gif"
        const val TYPE_IMAGE_JPEG = "image/jpeg"
        const val TYPE_VIDEO_3GP = "video/3gpp"
        const val TYPE_VIDEO_MPEG = "video/mpeg"
        const val TYPE_DOC_PPT = "application/vnd.ms-powerpoint"
        const val TYPE_DOC_PDF = "application/pdf"
        const val TYPE_DOC_WORD = "application/msword"
        const val TYPE_DOC_EXCEL = "application/vnd.ms-excel"
        const val TYPE_NET_FORM_DATA = "multipart/form-data"
        const val TYPE_NET_FORM_URLENCODED = "application/x-www-form-urlencoded"

    }
}
