/*
 * Holds string keys that name event actions, grouped by the screen or player they concern. Most
 * signal that a page should finish, while others carry a video path, music, web-page navigation,
 * task or activity type, or a media-player state. Sender and receiver compare the same string, so
 * both should reference these constants.
 */
package com.quarenia.common.eventbus;

public class BaseEventBusConstant {
    public static final String EDIT_VIDEO_PAGE_FINISH = "edit_video_page_finish";
    public static final String EDIT_VIDEO_PAGE_PATH = "edit_video_page_path";
    public static final String SELECTOR_VIDEO_PAGE_FINISH = "selector_video_page_finish";
    public static final String VIDEO_PLAYER_PAGE_FINISH = "video_player_page_finish";
    public static final String REFRESH_MY_VIDEO_PUBLISH = "refresh_my_video_publish";
    public static final String RECORDER_PAGE_FINISH = "recorder_page_finish";
    public static final String PIC_ADN_VIDEO_PAGE_FINISH = "pic_and_video_page_finish";
    public static final String VIDEO_PICK_PAGE_FINISH = "video_pick_page_finish";
    public static final String LOCAL_VIDEO_PAGE_PATH = "local_video_page_path";
    public static final String LOCAL_VIDEO_PAGE_FINISH = "local_video_page_finish";
    public static final String TOPIC_PAGE_FINISH = "topic_page_finish";
    public static final String WEB_PAGE_FINISH = "web_page_finish";
    public static final String WEB_PAGE_GO_BACK = "web_page_go_back";
    public static final String WEB_PAGE_TASK_TYPE = "web_page_task_type";
    public static final String WEB_PAGE_ACTIVITY_TYPE = "web_page_activity_type";
    public static final String RECORDER_PAGE_MUSIC = "recorder_page_music";
    /**
     * The value mixes in camel case, unlike the snake-case keys around it.
     */
    public static final String EVENT_LOOK_MORE = "event_lookMore";
    /**
     * Media-player lifecycle actions: start, pause, resume, stop and clear.
     */
    public static final String MEDIA_PLAYER_START = "media_player_start";
    public static final String MEDIA_PLAYER_PAUSE = "media_player_pause";
    public static final String MEDIA_PLAYER_RESUME = "media_player_resume";
    public static final String MEDIA_PLAYER_STOP = "media_player_stop";
    /**
     * Unlike its siblings, this value ends in upper case, so a hand-written lower-case literal
     * would not equal it.
     */
    public static final String MEDIA_PLAYER_CLEAR = "media_player_CLEAR";

    //选择视频
    public static final String EVENT_SELECTOR_VIDEO = "event_selector_video";
}
