/*
 * Annotation restricting an Int to four comment kinds; with SOURCE retention it exists only for
 * compile-time lint checks.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Lint warns when an annotated field or type receives any Int outside these constants.
 */
@IntDef(CommentType.NONE, CommentType.COMMENT_VIDEO, CommentType.COMMENT_REPLY_CHILD, CommentType.COMMENT_REPLY_PARENT)
@Target(AnnotationTarget.FIELD, AnnotationTarget.TYPE)
@Retention(
    AnnotationRetention.SOURCE)
annotation class CommentType {
    companion object {
        const val NONE = 0
        const val COMMENT_VIDEO = 1
        const val COMMENT_REPLY_CHILD = 2
        const val COMMENT_REPLY_PARENT = 3
    }
}
