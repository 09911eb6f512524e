/*
 * String keys, most named for ad switches, ids, positions and intervals, plus launch counters,
 * cache entries and page sizes; the class only holds text and computes nothing. Lookups see only
 * the text, which often differs from the field name, so a key must be copied exactly wherever it
 * is used. Ten keys near the end repeat earlier ones with a "2_" prefix. Four fields are not
 * final.
 */
package com.quarenia.common.constants;

public class SpKeyConstants {

    public static final String HOME_CACHE_DATA = "home_cache_data";
    public static final String MUSIC_CATEGORY = "music_category";

    public static final String APP_START_TIME = "app_start_time";//启动过APP的时间(应用安装后第一次启动)
    public static final String APP_START_COUNT = "app_start_count";//启动过APP的次数
    public static final String APP_CATEGORY = "app_category";
    //第几天活跃
    public static final String APP_ACTIVE_DAYS = "app_active_days";
    public static final String APP_ACTIVE_SAVE_DATE = "app_active_save_date";

    public static final String HOME_HB_AD_INFO = "home_hb_info";//首页红包

    //创意
    public static final String CREATIVE_TUIA_EXAMINE = "create_course";
    public static final String CREATIVE_TUIA_BANNER = "create_banner";
    //b包客服电话
    public static final String CUSTOMER_PHONE = "customer_phone";
    /**
     * These four hot-start entries share the hot_start_ad prefix, but HOT_START_AD_SHOW below uses
     * wbsp_hotstartpage_show, so that prefix does not cover every hot-start key.
     */
    public static final String HOT_START_AD_TIME = "hot_start_ad_time";//热启动上次时间
    public static final String HOT_START_AD_ID = "hot_start_ad_id";
    public static final String HOT_START_AD_SHOW_TIME = "hot_start_ad_show_time";//热启动显示广告的时间
    public static final String HOT_START_AD_INTERVAL = "hot_start_ad_interval";//间隔时间
    public static final String APP_LOGO = "wbsp_logo";

    //设置更改配置
    public static final String AD_CHANGE_CONFIG = "wbsp_ad_change";//配置申请广告的ID，首次
    public static final String AD_COMPANIES_TYPE = "ad_company_type";//广告公司选择
    public static final String CSJ_APP_ID = "wbsp_csj_appid";//穿山甲ID
    public static final String HOT_START_AD_SHOW = "wbsp_hotstartpage_show";//首页显示与否
    public static final String SHORT_VIDEO_AD_IS_ON = "wbsp_short_video_feeds_ad_show";//小视频列表广告开关
    public static final String HOME_GAME_CHANNEL_IS_SHOW = "wbsp_home_game_show";//小视频列表游戏开关
    public static final String HOME_GAME_CHANNEL_POSITION = "wbsp_home_game_position";//小视频列表游戏位置
    public static final String HOME_VIDEO_LIST_AD_ID = "wbsp_short_video_feeds_ad_id";//小视频列表广告ID
    public static final String HOME_VIDEO_LIST_AD_ID_STANDBY = "wbsp_short_video_feeds_beixaun_ad_id";//小视频列表广告ID备选
    public static final String SHORT_VIDEO_COMPELTED_AD_IS_ON = "wbsp_endings_ad_show";//完播广告ID是否展示
    public static final String HOME_VIDEO_COMPELTED_AD_ID = "wbsp_endings_ad_id";//完播广告ID配置
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_IS_ON = "wbsp_short_video_detail_ad_show";//小视频详情页列表广告开关
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_ID = "wbsp_short_video_detail_ad_id";//小视频详情页列表广告ID
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_INTERVAL = "wbsp_short_video_detail_ad_interval";//小视频详情页列表广告间隔
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_IS_LOOP = "wbsp_short_video_detail_ad_loop";//小视频详情页列表广告尾播开关
    /**
     * Compare SMALL_VIDEO_LIST_AD_POSITION: wbsp_short_video_feeds_ad_position against
     * wbsp_small_video_feeds_ad_position are separate keys and must not be swapped.
     */
    public static final String SHORT_VIDEO_LIST_AD_POSITION = "wbsp_short_video_feeds_ad_position";//当前小视频列表广告位置
    public static final String SHORT_VIDEO_COMPELTED_AD_DURATION = "wbsp_endings_ad_duration";//完播广告持续展示时长
    public static final String VIDEO_DETAIL_BANNER_AD_SHOW = "wbsp_001_show";//视频详情页bannerAd
    public static final String VIDEO_DETAIL_BANNER_AD_ID = "wbsp_001_id";//视频详情页bannerAd
    public static final String VIDEO_DETAIL_LIST_AD_SHOW = "wbsp_002_show";//视频详情页列表广告
    public static final String VIDEO_DETAIL_LIST_AD_ID = "wbsp_002_id";//视频详情页列表广告
    public static final String VIDEO_DETAIL_LIST_PAGE_NUM = "wbsp_002_pagenum";//视频详情页列表广告对广告序号
    /**
     * The three entries build on appstart_id: the id itself, then the _time and _show suffixes;
     * GDT_COLD_START_AD_ID below puts the 2_ prefix on the same id text.
     */
    public static final String FLASH_AD_ID = "appstart_id";//开屏广告ID
    public static final String FLASH_AD_TIM = "appstart_id_time";//开屏广告最近时间
    public static final String FLASH_AD_IS_SHOW = "appstart_id_show";//是否显示开屏页广告
    /**
     * Six keys share video_below_id: the id plus five suffixed settings;
     * GDT_HOME_PAGE_VIDEO_BELOW_AD_ID is 2_video_below_id.
     */
    public static final String VIDEO_BELOW_AD_ID = "video_below_id";//视频下方广告（底部banner）
    public static final String VIDEO_BELOW_IS_SHOW = "video_below_id_show";//视频下方广告（是否展示）
    public static final String VIDEO_BELOW_TIME = "video_below_id_time";//视频下方广告（最近显示时间）
    public static final String VIDEO_BELOW_TIME_INTERVAL = "video_below_id_interval";//视频下方广告（展示间隔时间）
    public static final String VIDEO_BELOW_PROCESS = "video_below_id_process";//视频下方广告（加载过程显示）
    public static final String VIDEO_BELOW_ID_REFRESH = "video_below_id_refresh";//视频下方广告（定时刷新广告）

    /**
     * Not final, so any code can reassign this key at runtime and later readers see the new text;
     * the final fields are compile-time constants copied into callers, whereas this field and
     * EMPTY_IMEI_RETENTION_KEY are read from the field each time, as are the two page-size keys
     * below.
     */
    public static String REAL_IMEI_RETENTION_KEY = "real_imei_retention_key";//真实留存key
    public static String EMPTY_IMEI_RETENTION_KEY = "empty_imei_retention_key";//假imei留存key
    //厂商的Android ID
    public static final String ANDROID_OAID = "oaid";


    public static final String VIDEO_DETAIL_LIST_AD_POS = "wbsp_002_ad_pos";//视频详情页列表广告位置

    //小视频详情页广告位置
    public static final String SMALL_VIDEO_DETAIL_AD_POSITION = "wbsp_small_vedio_detail_feeds_ad_position";

    /**
     * Most small-video keys spell vedio, while SMALL_VIDEO_LIST_AD_POSITION spells video; lookups
     * compare exact text, so each key has to be kept as written.
     */
    public static final String SMALL_VIDEO_LIST_AD_IS_ON = "wbsp_small_vedio_feeds_ad_show";//小视频列表广告开关
    public static final String SMALL_VIDEO_LIST_AD_ID = "wbsp_small_vedio_feeds_ad_id";//小视频列表广告ID
    public static final String SMALL_VIDEO_LIST_AD_POSITION = "wbsp_small_video_feeds_ad_position";//小视频列表广告显示位置
    public static final String SMALL_VIDEO_DETAIL_AD_ID = "wbsp_small_vedio_detail_feeds_ad_id";
    //小视频详情页广告
    public static final String SMALL_VIDEO_DETAIL_AD_IS_ON = "wbsp_small_vedio_detail_feeds_ad_show";
    //视频播放详情页过滤掉的广告是否替代显示的  block
    public static final String SMALL_VIDEO_DETAIL_1_ADD_AD = "wbsp_small_vedio_detail_feeds_page1_showads";
    /**
     * 每页数量-首页
     */
    public static String HOME_VIDEO_PAGE_SIZE = "wbsp_dafault_home_pagesize";
    /**
     * 每页数量-小视频
     */
    public static String SMALL_VIDEO_PAGE_SIZE = "wbsp_dafault_small_pagesize";

    //GoogleAD
    public static final String GDT_HOME_PAGE_FEED_AD_ID = "2_wbsp_short_video_feeds_ad_id";
    /**
     * Each of the ten keys in this group is 2_ followed by an earlier key's text: this one uses
     * HOME_VIDEO_LIST_AD_ID_STANDBY, and GDT_ENDING_AD_ID is 2_ plus HOME_VIDEO_COMPELTED_AD_ID.
     */
    public static final String GDT_HOME_PAGE_FEED_BEIXUAN_AD_ID = "2_wbsp_short_video_feeds_beixaun_ad_id";//小视频列表广告ID备选
    public static final String GDT_SMALL_VIDEO_LIST_AD_ID = "2_wbsp_small_vedio_feeds_ad_id";
    public static final String GDT_VIDEO_DETAIL_AD_ID = "2_wbsp_short_video_detail_ad_id";

    public static final String GDT_VIDEO_DETAIL_BANNER_AD_ID = "2_wbsp_001_id";//视频详情页bannerAd
    public static final String GDT_VIDEO_DETAIL_LIST_AD_ID = "2_wbsp_002_id";//视频详情页列表广告

    public static final String GDT_COLD_START_AD_ID = "2_appstart_id";
    public static final String GDT_HOT_START_AD_ID = "2_hot_start_ad_id";
    public static final String GDT_ENDING_AD_ID = "2_wbsp_endings_ad_id";
    public static final String GDT_HOME_PAGE_VIDEO_BELOW_AD_ID = "2_video_below_id";//底部横幅广告

    public static final String HM_AD_V_VIDEO = "ad_wbsp_V_vedio_hmob";//瀑布流第一条广告，是否开启海猫广告

    public static final String MINE_APP_AD_IS_ON = "ad_wbsp_personal_recommend";//广告开关
    public static final String MINE_HM_AD_IS_ON = "ad_wbsp_personal_hmob";//下沉广告

    /**
     * The four ids are numbered wbsp_baoqu_1 through _4 in declaration order.
     */
    public static final String GAME_CONFIG_REWARD_ID = "wbsp_baoqu_1_adid";//游戏配置中心激励视频ID
    public static final String GAME_CONFIG_FULL_ID = "wbsp_baoqu_2_adid";//游戏配置中心插屏ID
    public static final String GAME_CONFIG_BANNER_ID = "wbsp_baoqu_3_adid";//游戏配置中心BanerID
    public static final String GAME_CONFIG_INSERT_ID = "wbsp_baoqu_4_adid";//游戏配置中心信息流ID

}
