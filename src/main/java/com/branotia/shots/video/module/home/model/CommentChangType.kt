/*
 * Annotation whose companion string constants name the page a comment change belongs to.
 */
package com.branotia.shots.video.module.home.model

@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
/**
 * SOURCE retention drops the annotation when compiling, so at run time the values are plain
 * strings.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CommentChangType {
    companion object {
        const val PAGE_HOME_RECOMMEND = "home_list"
        const val PAGE_HOME_FOLLOW = "home_follow"
        const val PAGE_FAMILY_MOMENT = "family_moment"
        const val PAGE_VIDEO_PLAYER = "small_player"
    }
}
