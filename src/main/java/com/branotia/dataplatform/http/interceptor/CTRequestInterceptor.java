/*
 * Rewrites every outgoing request so it carries app, user, device, screen, network, locale and
 * time values as headers, then logs the request URL, its headers and a copy of the response body.
 * Configuration values come from the ConfigurationModel singleton, while device values are read
 * again from the context on each call, so a change in network type shows up on the next request.
 * The response is returned unchanged after logging.
 */
package com.branotia.dataplatform.http.interceptor;

import android.content.Context;

import com.branotia.dataplatform.model.ConfigurationModel;
import com.branotia.dataplatform.utils.DeviceUtils;
import com.branotia.dataplatform.utils.LogUtils;
import com.branotia.dataplatform.utils.NetworkUtils;
import com.branotia.dataplatform.utils.ScreenUtils;
import com.branotia.dataplatform.utils.StringUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class CTRequestInterceptor implements Interceptor {
    /**
     * Used to decode the copied response body for the log.
     */
    private final Charset UTF8 = StandardCharsets.UTF_8;

    private final Context context;
    private static final String TAG = "CTRequestInterceptor";

    public CTRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is rebuilt from the original through newBuilder, so the URL, method and body
        // are kept and only headers are added before the request continues down the chain.
        Response response = chain.proceed(createRequest(context, chain.request().newBuilder()));
        debugRequest(response);
        return response;
    }

    /**
     * 创建request
     *
     * @param builder builder
     * @return Request
     */
    private Request createRequest(Context context, Request.Builder builder) {
        // Returns null for a null builder, but intercept always passes a fresh builder, so that
        // branch is not reached from there.
        if (builder == null) return null;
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
         * network_operator:联网信息中，上报联网设备的基站信息。 忽略
         * country:运营商中国家代码。例如中国代码为CN。例如UK为GB。
         * province:中国的省，其它国家的state.例如北京市。
         * city:中国的市，其它国家的city。例如北京市。
         * district:中国的区，其它国家的district。例如北京市。
         * language:客户端系统语言，例如中国大陆端为zh-CN，中国台湾省为zh-TW。
         * timezone:客户端系统时区，例如中国大陆为UTC8。
         * client_ts:端上传分事件产生的时间戳，单位毫秒，用于记录事件产生的精确时间。
         * session_id:每次plugin被调用生成的唯一标识，用于用户不同订单或者独立用户行为，以识别用户不同轮次订单或者不同时间区段的用户行为。
         * event_duration:事件持续的时间，单位为毫秒。如果可用就上报。
         */
        builder.addHeader("Content-Type", "application/json;charset=utf-8");
        // addHeader appends rather than replaces, so a header with the same name already on the
        // original request is sent alongside these values.
        builder.addHeader("app_key", ConfigurationModel.getInstance().getAppKey());
        builder.addHeader("app_version", ConfigurationModel.getInstance().getAppVersion());
        builder.addHeader("app_channel", ConfigurationModel.getInstance().getAppChannel());
        builder.addHeader("user_id", ConfigurationModel.getInstance().getUserId());
        builder.addHeader("os", "Android");
        builder.addHeader("os_version", DeviceUtils.getSystemVersion());
        builder.addHeader("device_brand", DeviceUtils.getDeviceBrand());
        builder.addHeader("device_model", DeviceUtils.getDevicemModel());
        // Results of the utility calls go through checkOrNull, which turns any object into a
        // string, including null or a number, while ConfigurationModel values are passed as they
        // are.
        builder.addHeader("device_ip", checkOrNull(DeviceUtils.getIpAddress(context)));
        builder.addHeader("android_id", checkOrNull(DeviceUtils.getAndroidId(context)));
        builder.addHeader("uuid", ConfigurationModel.getInstance().getUuid());
        // oaid and the four location headers below are always sent as empty strings.
        builder.addHeader("oaid", "");  //通用标识  除uuid不用上传 oaid  先传空字符串
        builder.addHeader("ctid", ConfigurationModel.getInstance().getCtid());
        // A numeric result such as 1080 becomes the text "1080".
        builder.addHeader("screen_width", checkOrNull(ScreenUtils.getScreenWidth(context)));
        builder.addHeader("screen_height", checkOrNull(ScreenUtils.getScreenHeight(context)));
        builder.addHeader("density", checkOrNull(ScreenUtils.getScreenDensity(context)));
        builder.addHeader("network_type", checkOrNull(NetworkUtils.getNetworkType(context)));
        builder.addHeader("country", "");   //运营商中国家代码。例如中国代码为CN 例如UK为GB  目前先传空字符串
        builder.addHeader("province", "");
        builder.addHeader("city", "");
        builder.addHeader("district", "");
        builder.addHeader("language", checkOrNull(DeviceUtils.getSystemLanguage()));
        builder.addHeader("timezone", checkOrNull(StringUtils.getGmtTimeZone()));
        // Milliseconds since the epoch, taken when the request passes this interceptor and sent as
        // decimal text.
        builder.addHeader("cli_ts", checkOrNull(System.currentTimeMillis()));
        builder.addHeader("session_id", ConfigurationModel.getInstance().getSessionId());
        return builder.build();
    }


    /**
     * Debug模式（打印请求和返回参数）
     *
     * @param response response
     */
    private void debugRequest(Response response) {
        // Used for logging only: an IOException or JsonSyntaxException raised while reading is
        // printed, not thrown to the caller.
        if (response == null) return;

        try {
            // These are the headers of the request that was actually sent, including the ones
            // createRequest added.
            Headers headers = response.request().headers();
            LogUtils.d(TAG, "RequestInterceptor \n"
                    + "请求 url->>>" + response.request().url().toString()
                    + "\n"
                    + "返回 headers->>>" + "\n" + headers.toString());

            //获取返回的数据
            BufferedSource source = response.body().source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            // source.request(Long.MAX_VALUE) has already pulled the whole body into this buffer.
            // Reading a clone leaves the buffer intact, so the caller still receives the complete
            // body.
            Buffer buffer = source.getBuffer();
            Buffer bufferClone = buffer.clone();
            LogUtils.d(TAG, "-------------------response body---------------------");
            LogUtils.d(TAG, "RequestInterceptor result:" + bufferClone.readString(UTF8));
        } catch (JsonSyntaxException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * String concatenation turns null into the text "null" and a number into its decimal form, so
     * the result is never null, which OkHttp requires of header values.
     */
    private String checkOrNull(Object content) {
        return content + "";
    }
}
