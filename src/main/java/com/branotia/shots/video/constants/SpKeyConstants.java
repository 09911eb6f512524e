/*
 * Holds string key names as public static fields, grouped by feature: app start data, splash and
 * hot-start ads, switches, ids, intervals and positions for feed and detail-list ads, game ad
 * slots, cached home data and identifier keys. The class has no methods and no state beyond these
 * fields, so code that needs a key refers to the field instead of retyping the text. Each of the
 * ten GDT_ keys equals another key in this class with "2_" in front. For example,
 * GDT_COLD_START_AD_ID is FLASH_AD_ID's "appstart_id" prefixed to "2_appstart_id".
 */
package com.branotia.shots.video.constants;

/**
 * Has only static fields and the implicit public constructor, and nothing here reads or writes
 * storage. Renaming a field is a compile-checked change. Editing a string value changes which
 * entry every user of that field matches on, so the values must stay exactly as written.
 */
public class SpKeyConstants {
    //广告切换配置
    public static final String AD_CHANGE_CONFIG = "wbsp_ad_change";
    //客服电话
    public static final String CUSTOMER_PHONE = "customer_phone";
    //应用启动次数
    public static final String APP_START_COUNT = "app_start_count";
    //应用最近一次启动时间
    public static final String APP_START_TIME = "app_start_time";
    //应用类别
    public static final String APP_CATEGORY = "app_category";
    //音乐类别
    public static final String MUSIC_CATEGORY = "music_category";
    //创意——是否通过
    public static final String CREATIVE_TUIA_EXAMINE = "create_course";
    //创意——是否打开tuia的banner
    public static final String CREATIVE_TUIA_BANNER = "create_banner";
    //穿山甲appid
    public static final String CSJ_APP_ID = "wbsp_csj_appid";
    //广告公司类型
    public static final String AD_COMPANIES_TYPE = "ad_company_type";
    //腾讯广告优量汇的开屏id
    public static final String GDT_COLD_START_AD_ID = "2_appstart_id";
    //腾讯广告优量汇的热启动开屏id
    public static final String GDT_HOT_START_AD_ID = "2_hot_start_ad_id";
    //腾讯广告优量汇的短视频信息流id
    public static final String GDT_HOME_PAGE_FEED_AD_ID = "2_wbsp_short_video_feeds_ad_id";
    //腾讯广告优量汇的短视频信息流备选id
    public static final String GDT_HOME_PAGE_FEED_BEIXUAN_AD_ID = "2_wbsp_short_video_feeds_beixaun_ad_id";
    //腾讯广告优量汇的短视频完成后的激励视频id
    public static final String GDT_ENDING_AD_ID = "2_wbsp_endings_ad_id";
    //腾讯广告优量汇的短视频详情页的 贴片
    public static final String GDT_VIDEO_DETAIL_AD_ID = "2_wbsp_short_video_detail_ad_id";
    //腾讯广告优量汇的视频详情页的 列表广告
    public static final String GDT_VIDEO_DETAIL_LIST_AD_ID = "2_wbsp_002_id";
    //腾讯广告优量汇的短视频详情页的 banner
    public static final String GDT_VIDEO_DETAIL_BANNER_AD_ID = "2_wbsp_001_id";
    //腾讯广告优量汇的短视频播放页的 banner
    public static final String GDT_HOME_PAGE_VIDEO_BELOW_AD_ID = "2_video_below_id";
    //腾讯广告优量汇的小视频列表的 贴片
    public static final String GDT_SMALL_VIDEO_LIST_AD_ID = "2_wbsp_small_vedio_feeds_ad_id";
    /**
     * 视频播放页（上拉、滑动）广告id
     */
    public static final String VIDEO_BELOW_AD_ID = "video_below_id";
    /**
     * 视频播放页（上拉、滑动）开关
     */
    public static final String VIDEO_BELOW_IS_SHOW = "video_below_id_show";
    /**
     * 视频播放页（上拉、滑动）间隔时间
     */
    public static final String VIDEO_BELOW_TIME_INTERVAL = "video_below_id_interval";
    /**
     * 视频播放页（上拉、滑动）开始播放时间
     */
    public static final String VIDEO_BELOW_TIME = "video_below_id_time";
    /**
     * 视频播放页（上拉、滑动）时长
     */
    public static final String VIDEO_BELOW_PROCESS = "video_below_id_process";
    /**
     * 视频播放页（上拉、滑动）刷新间隔
     */
    public static final String VIDEO_BELOW_ID_REFRESH = "video_below_id_refresh";

    /**
     * 广告仓库信息流2广告
     */
    public static final String HM_AD_V_VIDEO = "ad_wbsp_V_vedio_hmob";
    /**
     * 首页广告信息
     */
    public static final String HOME_HB_AD_INFO = "home_hb_info";
    /**
     * 个人中心banner广告是否开启
     */
    public static final String MINE_HM_AD_IS_ON = "ad_wbsp_personal_hmob";
    /**
     * 个人中心app推荐位是否开启
     */
    public static final String MINE_APP_AD_IS_ON = "ad_wbsp_personal_recommend";

    /**
     * 短视频列表广告是否展示
     */
    public static final String SHORT_VIDEO_AD_IS_ON = "wbsp_short_video_feeds_ad_show";
    /**
     * 短视频播放完成后，是否展示广告
     */
    public static final String SHORT_VIDEO_COMPELTED_AD_IS_ON = "wbsp_endings_ad_show";
    /**
     * 短视频详情列表广告是否展示
     */
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_IS_ON = "wbsp_short_video_detail_ad_show";

    /**
     * 短视频详情列表广告广告id
     */
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_ID = "wbsp_short_video_detail_ad_id";

    /**
     * 首页视频列表广告广告id备选
     */
    public static final String HOME_VIDEO_LIST_AD_ID_STANDBY = "wbsp_short_video_feeds_beixaun_ad_id";

    /**
     * 短视频列表广告广告在列表中间隔位数
     */
    public static final String SHORT_VIDEO_LIST_AD_POSITION = "wbsp_short_video_feeds_ad_position";

    /**
     * 短视频详情列表广告广告在列表中间隔位数
     */
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_INTERVAL = "wbsp_short_video_detail_ad_interval";


    /**
     * 短视频详情列表广告 间隔是否循环
     */
    public static final String SHORT_VIDEO_DETAIL_LIST_AD_IS_LOOP = "wbsp_short_video_detail_ad_loop";


    /**
     * 短视频播放完成后，激励视频广告时长
     */
    public static final String SHORT_VIDEO_COMPELTED_AD_DURATION = "wbsp_endings_ad_duration";


    /**
     * 是否显示游戏频道
     */
    public static final String HOME_GAME_CHANNEL_IS_SHOW = "wbsp_home_game_show";

    /**
     * 首页游戏频道位置
     */
    public static final String HOME_GAME_CHANNEL_POSITION = "wbsp_home_game_position";


    /**
     * 小视频列表广告是否展示
     */
    public static final String SMALL_VIDEO_LIST_AD_IS_ON = "wbsp_small_vedio_feeds_ad_show";

    /**
     * 小视频列表广告广告id
     */
    public static final String SMALL_VIDEO_LIST_AD_ID = "wbsp_small_vedio_feeds_ad_id";

    /**
     * 小视频详情列表流,是否展示
     */
    public static final String SMALL_VIDEO_DETAIL_AD_IS_ON = "wbsp_small_vedio_detail_feeds_ad_show";

    /**
     * 小视频详情列表流,广告广告id
     */
    public static final String SMALL_VIDEO_DETAIL_AD_ID = "wbsp_small_vedio_detail_feeds_ad_id";

    /**
     * 小视频详情列表流,广告广告位置
     */
    public static final String SMALL_VIDEO_DETAIL_AD_POSITION = "wbsp_small_vedio_detail_feeds_ad_position";

    /**
     * Has no comment of its own, but its value puts it with the small-video detail feed keys
     * above, since it shares their wbsp_small_vedio_detail_feeds_ prefix.
     */
    public static final String SMALL_VIDEO_DETAIL_1_ADD_AD = "wbsp_small_vedio_detail_feeds_page1_showads";

    /**
     * 小视频列表广告广告在列表中间隔位数
     */
    public static final String SMALL_VIDEO_LIST_AD_POSITION = "wbsp_small_video_feeds_ad_position";

    /**
     * In the hot-start group, only this show switch carries the wbsp_ prefix; the id, time,
     * interval and last-shown keys below do not, so the prefix cannot be derived from the group.
     */
    public static final String HOT_START_AD_SHOW = "wbsp_hotstartpage_show";
    /**
     * GDT_HOT_START_AD_ID is this value with "2_" in front, so the two keys differ only by that
     * prefix.
     */
    public static final String HOT_START_AD_ID = "hot_start_ad_id"; // 热启动广告id
    public static final String HOT_START_AD_TIME = "hot_start_ad_time"; // 是否展示 时间
    public static final String HOT_START_AD_INTERVAL = "hot_start_ad_interval"; // 展示数据间隔
    public static final String HOT_START_AD_SHOW_TIME = "hot_start_ad_show_time"; // 上次展示时间
    //1~开屏广告~~~~~~~~~~~~~~~~~~`
    public static final String FLASH_AD_ID = "appstart_id";//开屏广告的id
    /**
     * Uses the same appstart_id stem as FLASH_AD_ID with a _show suffix, and the interval key
     * below adds _time to that stem.
     */
    public static final String FLASH_AD_IS_SHOW = "appstart_id_show";//是否展示广告
    public static final String FLASH_AD_TIM = "appstart_id_time";//展示广告间隔时间
    public static final String APP_ACTIVE_DAYS = "app_active_days";//用户激活时长
    public static final String APP_ACTIVE_SAVE_DATE = "app_active_save_date";//用户安装时间
    public static final String APP_LOGO = "wbsp_logo";//应用logo
    //2~视频详情页广告~~~~~~~~~~~~~~~~~~
    public static final String VIDEO_DETAIL_BANNER_AD_SHOW = "wbsp_001_show";//视频详情页面的banner
    /**
     * This key and VIDEO_DETAIL_LIST_AD_ID below are the unprefixed forms of
     * GDT_VIDEO_DETAIL_BANNER_AD_ID and GDT_VIDEO_DETAIL_LIST_AD_ID, whose values are
     * "2_wbsp_001_id" and "2_wbsp_002_id".
     */
    public static final String VIDEO_DETAIL_BANNER_AD_ID = "wbsp_001_id";
    public static final String VIDEO_DETAIL_LIST_AD_SHOW = "wbsp_002_show";//视频详情页面的2广告
    public static final String VIDEO_DETAIL_LIST_AD_ID = "wbsp_002_id";
    public static final String VIDEO_DETAIL_LIST_AD_POS = "wbsp_002_ad_pos";//视频间隔2上一个广告平移显示 和位置
    /**
     * Shares the wbsp_002_ stem with the list ad show, id and position keys above, which ties it
     * to the same detail-list group.
     */
    public static final String VIDEO_DETAIL_LIST_PAGE_NUM = "wbsp_002_pagenum";
    //4~首页视频播放完毕启动的广告~~~~~~~~~~~~~~~~~~
    public static final String HOME_VIDEO_COMPELTED_AD_ID = "wbsp_endings_ad_id";// 广告ID
    //5~首页信息流广告~~~~~~~~~~~~~~~~~~
    public static final String HOME_VIDEO_LIST_AD_ID = "wbsp_short_video_feeds_ad_id"; // 广告ID
    /**
     * Unlike the fields around them, this field and the next are not final. An assignment to
     * either changes the key that every later reader in the process sees. Because they are not
     * compile-time constants, they cannot serve as switch case labels and are not inlined into
     * other classes.
     */
    public static  String HOME_VIDEO_PAGE_SIZE = "wbsp_dafault_home_pagesize";
    public static  String SMALL_VIDEO_PAGE_SIZE = "wbsp_dafault_small_pagesize";


    ///banner广告id
    public static final String GAME_CONFIG_BANNER_ID = "wbsp_baoqu_3_adid";
    ///全屏广告id
    public static final String GAME_CONFIG_FULL_ID = "wbsp_baoqu_2_adid";
    ///激励广告id
    public static final String GAME_CONFIG_REWARD_ID = "wbsp_baoqu_1_adid";
    ///插屏广告id
    public static final String GAME_CONFIG_INSERT_ID = "wbsp_baoqu_4_adid";

    public static final String HOME_CACHE_DATA = "home_cache_data";
    public static final String ANDROID_OAID = "oaid";

    /**
     * Like the two page-size keys, these two retention keys are mutable static fields rather than
     * constants, so their values can be reassigned at run time.
     */
    public static String REAL_IMEI_RETENTION_KEY = "real_imei_retention_key";
    public static String EMPTY_IMEI_RETENTION_KEY = "empty_imei_retention_key";
}
