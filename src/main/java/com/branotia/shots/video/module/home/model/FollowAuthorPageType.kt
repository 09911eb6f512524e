/*
 * Annotation whose string constants name the screens a follow of an author can come from, each
 * with a short Chinese label.
 */
package com.branotia.shots.video.module.home.model

@Target(
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.TYPE
)
/**
 * With SOURCE retention nothing of this annotation is kept at run time, so callers only pass and
 * compare the raw strings.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FollowAuthorPageType {
    companion object {
        /**
         * Value used when the page is not one of the named screens.
         */
        const val PAGE_EMPTY = "unknown"
        const val PAGE_VIDEO_PLAY_DETAIL = "video_play_detail"       //视频播放页详情
        const val PAGE_VIDEO_PLAY_HOME_FOLLOW = "video_play_home_follow"     //关注列表播放页
        const val PAGE_VIDEO_PLAY_HOME_RECOMMEND = "video_play_home_recommend"           //推荐列表播放页
        const val PAGE_LIST_MY_FOLLOW = "list_my_follow"               //我的关注列表
        const val PAGE_LIST_MY_FANS = "list_my_fans"                 //我的粉丝列表
        const val PAGE_LIST_SEARCH_USER = "list_search_user"               //搜索作者列表
        const val PAGE_AUTHOR_HOME = "author_home"                   //作者主页
        const val PAGE_LIST_MESSAGE_TIP = "list_message_tip"           //消息提示列表
    }
}
