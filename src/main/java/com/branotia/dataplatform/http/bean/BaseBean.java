package com.branotia.dataplatform.http.bean;

/**
     * app_key:SDK唯一身份标识，和CTID结合可以识别客户和客户的APP。
     * app_version:APP版本号。例如该对外展示的25.6.1，该字段保留是想了解不同版本间Biz Data的差异。
     * app_channel:接入端应聘推广渠道的名称。可包含 Google / 应用宝 / GooglePlay 等。
     * user_id:客户自定义ID，需保证唯一性。因删除或找回app两种情况都会导致device_id的变化，客户提供一个稳定的ID,可以将跨设备的 用户行为和广告转化ROI都统一起来。
     * os:客户端接入数接值。为iOS，Android，Windows或Mac OS等。
     * os_version:手机系统版本号。该字段有助于分析哪个版本出现问题。
     * device_brand:手机的品牌。和os合在一起能确定手机型号。此处抽象…
     * device_model:手机的型号。例如iPhone 6Splus。
     * device_ip:设备上报行为时IP地址，用于补全设备的详细位置信息。
     * android_id:仅限客户端接入且是 Android 系统的设备，用于区分设备。如果不能确定此id的唯一性，客户也可以上报 IMEI。
     * oaid:安卓将逐渐替代AAID，或为以后的转化归因做准备。
     * idfv:仅限客户端接入且是 iOS，苹果的识别策略。
     * idfa:苹果的设备id，供客户自行处理iOS 设备广告主唯一ID的上传或者是屏蔽。
     * imei:安卓 设备识别码，用于设备识别。
     * mac:设备mac地址，用于设备识别。
     * cti:用户在DP后台的消息，用于基础校验。
     * screen_w:屏幕有效区域的宽度值，单位为像素。服务端用于计算设备的dpi值。
     * screen_h:屏幕有效区域的高度值，单位为像素。服务端用于计算设备的dpi值。
     * density:设备像素密度，单位为dpi。用于计算设备的dpi值。
     * network_type:网络类型，可以具体到2G，3G，4G，wifi等网络。
     * network_operator:联网信息中，上报联网设备的基站信息。
     * country:运营商中国家代码。例如中国代码为CN。例如UK为GB。
     * province:中国的省，其它国家的state.例如北京市。
     * city:中国的市，其它国家的city。例如北京市。
     * district:中国的区，其它国家的district。例如北京市。
     * language:客户端系统语言，例如中国大陆端为zh-CN，中国台湾省为zh-TW。
     * timezone:客户端系统时区，例如中国大陆为GMT+8，格式如UTC8。
     * client_ts:端上传分事件产生的时间戳，单位毫秒，用于记录事件产生的精确时间。
     * session_id:每次plugin被调用生成的唯一标识，用于用户不同订单或者独立用户行为，以识别用户不同轮次订单或者不同时间区段的用户行为。
     * event_duration:事件持续的时间，单位为毫秒。如果可用就上报。
     */
public class BaseBean {
    /**
     * Sent as a request header named app_key by the interceptor.
     */
    public String app_key;//	`java:"api_key"`	String	SDK唯一身份标识，和CTID结合可以识别客户和客户的APP
    public String app_version;//Numeric/string	APP版本号
    public String app_channel;//String	接入端应聘推广渠道的名称
    public String os;//客户端接入数接值。为iOS，Android，Windows或Mac OS等
    public String os_version;//手机系统版本号。该字段有助于分析哪个版本出现问题
    public String device_brand;//手机的品牌。和os合在一起能确定手机型号。此处抽象…
    public String device_model;//手机的型号。例如iPhone 6Splus
    public String device_ip;//设备上报行为时IP地址，用于补全设备的详细位置信息
    public String android_id;//仅限客户端接入且是 Android 系统的设备，用于区分设备。如果不能确定此id的唯一性，客户也可以上报 IMEI。
    /**
     * Sent as the uuid header, taken from the configuration.
     */
    public String uuid;//端sdk生成，随机字符串
    public String oaid;//端sdk生成，随机字符串 安卓取AAID，ios取IDFV
    public String ctid;//平台内唯一ID,服务端将该ID和设备ID，新广告ID等一一对应
    /**
     * Screen size and density are sent as decimal text in headers.
     */
    public int screen_width;//	`java:"dpr_w"`	Numeric	屏幕有效区域的宽度值，单位为像素。服务端用于计算设备的dpi值
    public int screen_height;//Numeric	屏幕有效区域的高度值，单位为像素。服务端用于计算设备的dpi值
    public int density;//Numeric	设备像素密度，单位为dpi。用于计算设备的dpi值密度
    public String network_type;//网络类型，可以具体到2G，3G，4G，wifi等网络
    /**
     * The interceptor sends no header for this field.
     */
    public String network_carrier;//运营商信息
    public String country;//运营商中国家代码。例如中国代码为CN。例如UK为GB
    public String province;//中国的省，其它国家的state.例如北京市
    public String city;//中国的市，其它国家的city。例如北京市
    public String district;//中国的区，其它国家的district。例如北京市
    public String language;//客户端系统语言，例如中国大陆端为zh-CN，中国台湾省为zh-TW
    public String timezone;//客户端系统时区，例如中国大陆为UTC8
    /**
     * Epoch milliseconds; the header is named cli_ts.
     */
    public long cli_ts;//	`java:"client_ts"`	String	端上传事件产生的时间戳，单位毫秒，用于记录事件产生的精确时间
    public String session_id;//String	每次plugin被调用生成的唯一标识，用于用户不同订单或者独立用户行为，以识别用户不同轮次订单或者不同时间区段的用户行为
    public String mac;
    public String idfv;//仅限客户端接入且是 iOS，苹果的识别策略
    public String idfa;//String	苹果的设备id，供客户自行处理iOS 设备广告主唯一ID的上传或者是屏蔽
    public String imei;//安卓 设备识别码，用于设备识别
    /**
     * Inner (non-static) class, so each instance needs an enclosing BaseBean.
     */
    public class Events{
        public String event_code;
        public int event_id;
        public String event_name;
        /**
         * Epoch milliseconds of the event.
         */
        public long ts;
    }
}
