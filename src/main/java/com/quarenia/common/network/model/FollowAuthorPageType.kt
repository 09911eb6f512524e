/*
 * Defines a source-only string annotation whose companion constants are the allowed page-type
 * values, so lint can flag marked arguments, fields or types that receive other strings.
 */
package com.quarenia.common.network.model

import androidx.annotation.StringDef

/**
 * 关注作者-对应页面的枚举类
 */
@StringDef(
    FollowAuthorPageType.PAGE_VIDEO_PLAY_HOME_RECOMMEND,
    FollowAuthorPageType.PAGE_VIDEO_PLAY_HOME_FOLLOW,
    FollowAuthorPageType.PAGE_VIDEO_PLAY_DETAIL,
    FollowAuthorPageType.PAGE_LIST_SEARCH_USER,
    FollowAuthorPageType.PAGE_LIST_MY_FANS,
    FollowAuthorPageType.PAGE_LIST_MY_FOLLOW,
    FollowAuthorPageType.PAGE_LIST_SEARCH_USER,
    FollowAuthorPageType.PAGE_LIST_SEARCH_RESULT_USER,
    FollowAuthorPageType.PAGE_LIST_SEARCH_RESULT_COMPOSITE,
    FollowAuthorPageType.PAGE_LIST_MESSAGE_TIP,
    FollowAuthorPageType.PAGE_AUTHOR_HOME,
    FollowAuthorPageType.PAGE_EMPTY
)
/**
 * With SOURCE retention the annotation is gone after compilation, so nothing checks these values
 * at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
/**
 * Each constant is a compile-time string, so it can appear in the StringDef list above.
 */
annotation class FollowAuthorPageType {
    companion object {
        const val PAGE_EMPTY="unknown"
        const val PAGE_VIDEO_PLAY_HOME_RECOMMEND = "video_play_home_recommend"
        const val PAGE_VIDEO_PLAY_HOME_FOLLOW = "video_play_home_follow"
        const val PAGE_VIDEO_PLAY_DETAIL = "video_play_detail"
        const val PAGE_LIST_SEARCH_USER = "list_search_user"
        const val PAGE_LIST_SEARCH_RESULT_USER = "list_search_user"
        const val PAGE_LIST_SEARCH_RESULT_COMPOSITE = "list_search_composite"
        const val PAGE_LIST_MY_FANS = "list_my_fans"
        const val PAGE_LIST_MY_FOLLOW = "list_my_follow"
        const val PAGE_LIST_MESSAGE_TIP = "list_message_tip"
        const val PAGE_AUTHOR_HOME = "author_home"
    }
}
