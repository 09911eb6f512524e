/*
 * Declares the integer codes for what a comment action targets, with a source-only IntDef so lint
 * checks that annotated fields and types hold one of these values.
 */
package com.quarenia.common.widget.dialog.comment

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(CommentType.NONE, CommentType.COMMENT_VIDEO, CommentType.COMMENT_REPLY_CHILD, CommentType.COMMENT_REPLY_PARENT)
@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.TYPE)
annotation class CommentType {
    companion object {
        /**
         * NONE means no target is chosen.
         */
        const val NONE = 0
        const val COMMENT_VIDEO = 1            // 评论视频
        const val COMMENT_REPLY_CHILD = 2      // 回复子评论（二级评论）点击了二级评论
        const val COMMENT_REPLY_PARENT = 3     // 回复父评论（一级评论）点击了一级评论
    }
}
