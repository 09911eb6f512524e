/*
 * Fixed string keys and integer codes, kept at top level and in four nested classes; nothing here
 * is computed or changes at runtime. At runtime only the string text is seen, never the field
 * name, so renaming a field is harmless while editing its text changes the key. Several fields
 * differ from their text, as NAVIGATION_INDEX does with "tabIndex".
 */
package com.quarenia.common.constants;

public final class AppConstants {
    /**
     * No two string values in this file are equal, so any of these keys can share one key space,
     * such as a single Bundle, without overwriting another.
     */
    public static final String VIDEO_LIST = "video_list";
    public static final String VIDEO_ORDER = "video_order";
    public static final String AUTHOR_ID = "authorId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String VIDEO_ID = "videoId";
    public static final String CHAT_PRIVACY = "chat_privacy";
    public static final String DO_NOT_DISTURB = "do_not_disturb";
    public static final String FIRST_USE_VIDEO = "firstUseVideo";
    public static final String CHAT_CURRENT = "CHAT_CURRENT";//im聊天到哪個id頁面
    public static final String FIRST_OPEN = "firstOpen";//首次开屏
    public static final String WEBVIEW_TITLE = "WEBVIEW_TITLE";
    public static final String WEBVIEW_TITLE_URL = "WEBVIEW_TITLE_URL";
    public static final String AUTHOR_NICK_NAME = "author_nick_name";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String EVENT_TO_AUTHOR = "event_author";
    public static final String EVENT_TO_RANK = "event_rank";
    public static final String EVENT_TO_CHAT = "event_chat";
    public static final String EVENT_TO_FANS_LIST = "event_fans_list";
    public static final String EVENT_TO_FEEDBACK = "event_feedback";
    public static final String EVENT_TO_LOGIN = "event_login";
    public static final String EVENT_TO_MY_WALLET = "event_my_wallet";
    public static final String TOPIC = "topic";
    public static final String KEYWORD = "keyword";
    public static final String KEYWORD_TYPE = "keyword_type";
    /**
     * The field name and its text differ, so anything reading this entry has to use "tabIndex".
     */
    public static final String NAVIGATION_INDEX = "tabIndex";//导航跳转index
    public static final String NAVIGATION_ACTION = "navigation_action";//导航跳转页面参数
    public static final String SEARCH_PAGE_TYPE = "search_page_type";//搜索页类型
    public static final String CURRENT_PAGE_TYPE = "currentPageType";//0 表示 何在首页  1 表示主页  2 表示其他的页面
    public static final String USER_CLICK_PRIVACY_POLICY_AND_PROTOCOL = "click_privacy_policy_and_protocol";//0 没有点击要查看隐私协议   1 点击要查看协议

    public static final String EFFECT_CLASSIFY = "effect_classify";
    public static final String REPORT_TYPE = "report_type";

    public static final String VIDEO_BASE = "video_base";//video base64
    /**
     * The text is download_local_path, which does not follow the field name; keep the text as is
     * when renaming the field.
     */
    public static final String WATER_MARK_LOCAL_PATH = "download_local_path";

    public static final String SP_RECHARGE_LIST = "recharge_list";
    public static final String SP_SAME_MUSIC = "sp_same_music";
    public static final String SP_UUID = "sp_uuid";
    /**
     * The text mixes case as onLine_time; string keys compare exactly, so onLine_time and
     * online_time would be two different keys.
     */
    public static final String SP_ONLINE_TIME = "onLine_time";
    public static final String SP_ONLINE_TIME_START = "onLine_time_start";
    public static final String SP_SAVE_LOCAL = "save_local";
    public static final String USER_PHONE = "user_phone";

    public static final String ACCOUNT_STR = "account";

    // 拍同款视频参数
    public static final String SHOOT_SAME_VIDEO_PARAMS = "shoot_same_video_params";
            // 提现余额
    public static final String CASH_OUT_COUNT = "cash_out_count";

    public static final String CASH_OUT_DIAMONDS = "cash_out_diamonds";

    // im 消息免打扰
    public static final String SWITCH_CHAT_MUTE = "SWITCH_CHAT_MUTE_NOTIFICATIONS";

    // im 消息置顶
    public static final String SWITCH_CHAT_PIN_TO_TOP = "SWITCH_CHAT_PIN_TO_TOP";

    // 2G/3G/4G网络下不提醒
    public static final String SWITCH_NO_WIFI = "SWITCH_NO_WIFI";

    // 消息推送总开关
    public static final String NOTICE_RECEIVE_SWITCH = "notice_receive_switch";

    /**
     * Six keys scoped under their own class name, referred to as SingleActivity.TITLE and so on;
     * their texts do not clash with any top-level key.
     */
    public static final class SingleActivity {
        public static final String IS_ARROW = "isArrow";
        public static final String IS_SHOW_ACTIONBAR = "isShowActionbar";
        public static final String IS_TRANS_STATUS_BAR = "isTransStatusBar";

        public static final String CLASSNAME = "className";
        public static final String TITLE = "title";
        public static final String BUNDLE = "bundle";
    }

    /**
     * The codes run 0 to 4 with no gaps or repeats, so each fits a zero-based index over five
     * slots.
     */
    public static class HOME_TAB_TYPE {
        public static final int TRENDING_VIDEO = 0;
        public static final int HASHTAG = 1;
        public static final int MAKER_VIDEO = 2;
        public static final int INBOX = 3;
        public static final int ME = 4;
    }

    /**
     * The values are string names, while the comments number the actions 1 to 6; a numeric action
     * code never equals one of these strings, so it has to be mapped to the matching name before
     * comparing.
     */
    public static class PUSH_ACTION {
        //1:主页-关注，2:主页-推荐【传递对应tabIndex】，3.小视频详情，4.对话消息界面，5.链接跳转【url】，6. 链接跳转【url】-弹窗
        //主页-关注【1】
        public static final String HOME_FOLLOW = "home_follow";
        //主页-推荐【2】
        public static final String HOME_RECOMMEND = "home_recommend";
        //小视频详情【3】
        public static final String SMALL_VIDEO_DETAILS = "small_video_details";
        //对话消息界面【4】
        public static final String CHAT_CONVERSATION = "chat_conversation";
        //链接跳转【5】
        public static final String WEB = "web";
        //链接跳转-弹窗【6】
        public static final String WEB_POP = "web_pop";
    }

    /**
     * Here each field name is identical to its text, e.g. cashOut holds "cashOut", unlike most
     * keys above.
     */
    public static class FIREBASE_COMTE_CONFIG{
        //提现
        public static final String cashOut = "cashOut";
        public static final String faceUnityBeautySDK = "faceUnityBeautySDK";
        public static final String faceUnityARStickerSDK = "faceUnityARStickerSDK";

    }
}
