/*
 * Source-only annotation that groups page-type string constants, with convert mapping them to
 * other label strings.
 */
package com.quarenia.common.network.model

@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
/**
 * SOURCE retention means the annotation is dropped at compile time and is never visible at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CommentChangType {
    companion object {
        const val PAGE_VIDEO_PLAYER = "small_player" //视频播放页
        const val PAGE_HOME_RECOMMEND = "home_list"
        const val PAGE_HOME_FOLLOW = "home_follow" //关注
        const val PAGE_LIVE_ROOM = "live_room"
        const val PAGE_FAMILY_MOMENT = "family_moment"

        /**
         * Null or unmatched input gives "unknown"; for example, convert("live_room") returns
         * "unknown" because PAGE_LIVE_ROOM has no branch.
         */
        fun convert(type: String?): String {
            return when (type) {
                PAGE_VIDEO_PLAYER -> "play_video"
                PAGE_HOME_RECOMMEND -> "video_trending"
                PAGE_HOME_FOLLOW -> "video_followed"
                PAGE_FAMILY_MOMENT -> "family_hot"
                else -> "unknown"
            }
        }
    }
}
