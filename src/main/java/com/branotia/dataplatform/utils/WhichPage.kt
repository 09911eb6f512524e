/*
 * Holds page identifier strings as compile-time constants, one per screen, for code that needs to
 * send or compare a page name.
 */
package com.branotia.dataplatform.utils

/**
 * The private constructor plus abstract modifier mean the class is never instantiated, so it
 * serves only as a holder for the companion constants.
 */
abstract class WhichPage private constructor() {
    companion object {
        /**
         * Fallback value for a screen that matches none of the other constants.
         */
        const val PAGE_UNKNOWN = "unknown"
        const val PAGE_LOGIN = "login"
        /**
         * Constant names and their string values often differ, so anything that compares strings
         * must use the value (for example "video_trending"), not the constant's name.
         */
        const val PAGE_HOME_RECOMMEND = "video_trending"
        const val PAGE_HOME_FOLLOW = "video_followed"
        const val PAGE_TAB_INBOX = "inbox"
        const val PAGE_TAB_ME = "me"
        const val PAGE_AUTHOR_PROFILE = "userprofile"
        const val PAGE_PLAYER_VIDEO = "play_video"
        const val PAGE_TOPIC_MUSIC = "same_music_list"
        const val PAGE_TOPIC_VIDEO = "hashtag_list"
        const val PAGE_FAMILY_DETAIL = "family_detail"
        const val PAGE_NEW_USER_CHOOSE = "new_user_choose"
        const val PAGE_DAILY_MISSION = "daily_mission"
        const val PAGE_TAB_HASHTAG = "hashtag"
        const val PAGE_VIDEO_RECORDER = "video_shoot"
        const val PAGE_WALLET = "wallet"
        const val PAGE_SETTING = "setting"
        const val PAGE_VIDEO_SELECT = "video_select"
        const val PAGE_VIDEO_UPLOAD = "upload_video"
        const val PAGE_GIFT_LEADER_BOARD = "all_leader_board"
        const val PAGE_NEW_USER_RECOMMEND_FOLLOW = "new_user_recommend"
        const val PAGE_INVITE_FRIEND = "invite_friend"
        const val PAGE_VIDEO_GIFT_RANK = "combo_gifter_ranking"
        const val PAGE_SEARCH_USER = "search_user"
        const val PAGE_FAMILY_MISSION = "family_mission"
        const val PAGE_FAMILY_FEATURED = "family_featured"
        const val PAGE_FAMILY_LATEST = "family_latest"
        const val PAGE_FAMILY_HOT = "family_hot"
        const val PAGE_FAMILY_LEADER_BOARD = "family_leader_board"
    }
}
