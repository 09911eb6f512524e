/*
 * Adds an authorization token plus a fixed set of device, app and configuration headers to each
 * outgoing OkHttp request, then inspects the response before handing it back. If no token is
 * stored and the URL matches the login-required list in isNeedLoginNow, the call fails at once and
 * the login screen opens. After the call, transport errors are logged and rethrown. Responses
 * whose final URL ends in a 404.html page come back untouched. Other plain-text bodies are
 * buffered, logged and parsed as JSON for a business "code", where 119 reports an event and
 * invalidates the token. The response body stays readable for the caller because only a clone of
 * the buffered bytes is decoded.
 */
package com.quarenia.common.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.branotia.dataplatform.model.ConfigurationModel;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.dataplatform.utils.DeviceUtils;
import com.branotia.dataplatform.utils.StringUtils;
import com.cylaza.logger.Logger;
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.VersionUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * Adds the common request headers and inspects the business code of JSON responses.
 */
public class ApiEventInterceptor implements Interceptor {

    /**
     * Charset used to decode a body whose Content-Type names none, and the fallback passed to
     * MediaType.charset.
     */
    private final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Log tag shared by every LogUtils and Logger call in this class; it is assigned once in the
     * constructor.
     */
    private final String TAG;

    public ApiEventInterceptor() {
        TAG = "xxx";

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 添加统一请求头
        String tokens = UserModel.getInstance().getToken();
        // The login gate applies only when the stored token is null or empty; with a token present
        // every URL is sent, and the 119 handling below deals with a token the server rejects.
        if (TextUtils.isEmpty(tokens)) {
            // isNeedLoginNow is a substring test on the full URL string, so a query string or a
            // longer path that contains a listed path also counts.
            if(isNeedLoginNow(chain.request().url().toString())){
                RouteUtils.go2LoginActivity();
                // Fails the call with an IOException, so the request is never sent; the login
                // screen opens first. This happens only with no token and a URL matched by
                // isNeedLoginNow.
                throw new IOException("Login required: " + chain.request().url());
            }
        }
        long t1 = System.currentTimeMillis();

        // addHeader appends rather than replaces, so a header the caller already set stays and
        // gains a second value. A null token is sent as an empty authorization value. Some values
        // go out under two names, such as deviceModel and device_model, and networkType and
        // network_type. cli_ts and session_id each read the clock separately, so they can differ
        // by a few milliseconds.
        Request request = chain.request()
                .newBuilder()
                .addHeader("companyId", "1")
                .addHeader("appPackage", VersionUtils.getPackage(BaseApplication.Companion.instance()))
                .addHeader("authorization", tokens == null ? "" : tokens)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("platform", "1")
                .addHeader("applicationId", BaseApplication.Companion.instance().getCurProcessName())
                .addHeader("uid", UserModel.getInstance().getUserUid())
                .addHeader("ctid", ConfigurationModel.getInstance().getCtid())
                .addHeader("channel", ChannelUtil.getChannel())
                .addHeader("deviceIp",com.quarenia.common.utils.DeviceUtils.getIpAddress(BaseApplication.Companion.instance()) + "")
                .addHeader("deviceModel", com.quarenia.common.utils.DeviceUtils.getDevicemModel())
                .addHeader("versionName", VersionUtils.getVersionName(BaseApplication.Companion.instance()))
                .addHeader("versionCode", VersionUtils.getVersionCode(BaseApplication.Companion.instance()) + "")
                .addHeader("userAgent", BaseApplication.Companion.instance().getUserAgent())
                .addHeader("isEmulator", (com.quarenia.common.utils.DeviceUtils.isEmulator() ? 1 : 0) + "")
                .addHeader("networkType", NetworkUtils.getNetworkType())
                .addHeader("systemVersion", com.quarenia.common.utils.DeviceUtils.getSystemVersion())
                .addHeader("systemLanguage", com.quarenia.common.utils.DeviceUtils.getSystemLanguage())
                .addHeader("os", "Android")

                .addHeader("app_key", ConfigurationModel.getInstance().getAppKey())
                .addHeader("app_version",ConfigurationModel.getInstance().getAppVersion())
                .addHeader("app_channel", ConfigurationModel.getInstance().getAppChannel())
                .addHeader("os_version", com.quarenia.common.utils.DeviceUtils.getSystemVersion())
                .addHeader("device_brand", com.quarenia.common.utils.DeviceUtils.getDeviceBrand())
                .addHeader("device_model", com.quarenia.common.utils.DeviceUtils.getDevicemModel())
                .addHeader("network_type", NetworkUtils.getNetworkType())
                .addHeader("language", DeviceUtils.getSystemLanguage() + "")
                .addHeader("timezone", StringUtils.getGmtTimeZone() + "")
                .addHeader("cli_ts", System.currentTimeMillis() + "")
                .addHeader("screen_width",ConfigurationModel.getInstance().getScreenWidth())
                .addHeader("screen_height",ConfigurationModel.getInstance().getScreenHeight())
                .addHeader("density",ConfigurationModel.getInstance().getDensity())
                .addHeader("session_id",System.currentTimeMillis() + "")

                .build();
        // proceed hands the decorated request to the rest of the chain; everything after it works
        // on the server's answer.
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is only logged. Rethrowing keeps the caller's error path the same as
            // without this interceptor.
            LogUtils.e(TAG, "<-- HTTP FAILED: " + request.url() + "\n" + e.toString());
            throw e;
        }
        ResponseBody responseBody = response.body();
        String bodyString = null;
        String url = request.url().toString();

        //check url
        if (response.request()
                .url()
                .pathSegments()
                .contains("404.html")) {
            // response.request() is the last request OkHttp made, so after a redirect this catches
            // a server that sends the client to a 404.html page; that response is returned without
            // reading its body.
            LogUtils.e(TAG, "<-- HTTP 404 FAILED: " + response.request().url());
            return response;
        } else {
            // Responses that carry no body skip all parsing and go straight to the final return.
            if (HttpHeaders.promisesBody(response)) {
                if (null != responseBody) {
                    // contentLength is -1 when the server gives no length; such bodies are still
                    // parsed because only exactly 0 is skipped below.
                    long contentLength = responseBody.contentLength();

                    BufferedSource source = responseBody.source();
                    // Asking for Long.MAX_VALUE bytes makes the source pull the whole body into
                    // its buffer. The caller reads the same buffered bytes later, so nothing is
                    // lost.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (null != contentType) {
                        try {
                            // Returns the charset named in Content-Type, or UTF8 when it names
                            // none; an unknown name throws, and the response is then returned with
                            // no logging or code check.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException ex) {
                            return response;
                        }
                    }
                    // Binary bodies such as images are only noted by size, so they are never
                    // decoded as text or fed to the JSON parser.
                    if (!isPlaintext(buffer)) {
                        Logger.d("http", "<-- END HTTP (binary "
                                + buffer.size()
                                + "-byte 非明文省略body)");
                        return response;
                    }
                    if (0 != contentLength) {
                        // Reading from a clone leaves the original buffer untouched, so the
                        // response body the caller receives is still complete.
                        bodyString = buffer.clone().readString(charset);
                        printlnResponseBody(url, buffer, contentType, bodyString);
                        try {
                            JSONObject jsonObject = new JSONObject(bodyString);
                            // A body that is not JSON, or that has no integer "code", throws here;
                            // the catch below swallows it and the response is returned as usual.
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 200:
                                    break;
                                case 110:
                                    break;
                                // Code 119 sends an error_119 event built from the URL and the
                                // server's "msg", then invalidates the stored token. It passes
                                // whether this URL is login-required, so the token logic can tell
                                // the two cases apart.
                                case 119:
                                    LogUtils.e("login", "token失效,119,开始重新验证");
                                    EReport.INSTANCE.reportEvent("error_119", CTParamUtils.error119(url, jsonObject.getString("msg")));
                                    UserModel.getInstance().invalidateToken(isNeedLoginNow(url));
                                    break;
                                case 401:
                                    break;
                                case 120:
                                    LogUtils.e("login", "token失效,需重新登录");
                                    break;
                                default:
                                    LogUtils.e("login", "服务端返回未定义code");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The same response object is returned whatever code was found; this method never
            // changes the status or body.
            return response;
        }
    }

    /**
     * Writes start and end markers with the URL and buffered size. The body text appears only when
     * Content-Type is present: JSON goes to both loggers, HTML goes through the XML formatter, and
     * any other subtype is logged as a warning.
     */
    private void printlnResponseBody(String url, Buffer buffer, MediaType contentType, String bodyString) {
        LogUtils.e(TAG, "<--- " + "(Body开始) url->>>" + url);
        LogUtils.e(TAG, "bufferSize->>> (" + buffer.size() + "-byte body)");
        if (null != contentType) {
            if (contentType.subtype()
                    .equals("json")) {

                Logger.json(TAG, bodyString);
                LogUtils.i(TAG, bodyString);
            } else if (contentType.subtype()
                    .equals("html")) {
                Logger.xml(TAG, bodyString);
            } else {
                Logger.w(TAG, bodyString);
            }
        }

        LogUtils.e(TAG, "<-- " + "(Body结束)");
    }

    /**
     * Form-encoded POST bodies are logged as name=value pairs, each followed by a comma, so fields
     * a=1 and b=2 give RequestParams:{a=1,b=2,}. A POST with any other body type logs nothing, and
     * every non-POST method logs just its URL.
     */
    private void printlnRequestParams(Request request) {
        if ("POST".equals(request.method())) {
            if (request.body() instanceof FormBody) {
                StringBuilder bodyBuilder = new StringBuilder();
                FormBody formBody = (FormBody) request.body();
                //把提交的参数逐个key值对应起来
                for (int i = 0; i < formBody.size(); i++) {
                    // The encoded forms are used, so values appear URL-encoded in the log; a null
                    // value is written as the text null.
                    String encodedValue = formBody.encodedValue(i);

                    bodyBuilder.append(formBody.encodedName(i))
                            .append("=")
                            .append(null == encodedValue ? "null" : encodedValue)
                            .append(",");
                }
                Log.e("###", "POST请求>>>: " + request.url() + " <<<, " + "RequestParams:{" + bodyBuilder.toString() + "}");
            }
        } else {
            Log.e("###", "GET请求>>> params==" + request.url());
        }
    }

    /**
     * Copies at most the first 64 bytes into a separate buffer, so the source buffer is not
     * consumed. It then decodes up to 16 code points and rejects the body on the first control
     * character that is not whitespace. For example, text starting with a tab or newline passes,
     * while a leading NUL byte makes it binary.
     */
    boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // An empty buffer gives byteCount 0, the loop ends on its first exhausted check, and
            // the body counts as plaintext.
            long byteCount = (buffer.size() < 64) ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True only when Content-Encoding is present and is not identity, ignoring case: gzip gives
     * true, IDENTITY gives false, and a missing header gives false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return null != contentEncoding && !contentEncoding.equalsIgnoreCase("identity");
    }

    // Endpoints that require a logged-in user
    private boolean isNeedLoginNow(String url){
        // Used twice: before sending, to block login-required calls when no token is stored, and
        // on code 119, as the argument to invalidateToken. Matching is plain String.contains, so a
        // shorter entry such as /media/addCollect also matches any URL that merely contains it.
        return   url.contains("/media/publishing") ||
                url.contains("/media/v2/originalList") ||
                url.contains("/media/delOriginal") ||
                url.contains("/media/v2/watchHistory") ||
                url.contains("/media/deleteHistoryUser") ||
                url.contains("/media/addCollect") ||
                url.contains("/media/v2/myCollections") ||
                url.contains("/media/delMyCollections") ||
                url.contains("/media/myCollections") ||
                url.contains("/media/watchHistory") ||
                url.contains("/media/originalList") ||
                url.contains("/media/giveThumbsUp") ||
                url.contains("/hot/getRate") ||
                url.contains("/hot/videoHotting") ||
                url.contains("/hot/getVideo") ||
                url.contains("/hot/submitOrder") ||
                url.contains("/hot/getOrderList") ||
                url.contains("/hot/getOrderInfo") ||
                url.contains("/hot/orderPlacementReport") ||
                url.contains("/comment/v2/publishComment") ||
                url.contains("/comment/replyComment") ||
                url.contains("/comment/addLike") ||
                url.contains("/comment/topComment") ||
                url.contains("/comment/removeComment") ||
                url.contains("/comment/publishComment") ||
                url.contains("/sysUser/setupUser") ||
                url.contains("/sysUser/setupUserImgs") ||
                url.contains("/sysUser/updateHashId") ||
                url.contains("/sysUser/updateDes") ||
                url.contains("/sysUser/updateUserInfo") ||
                url.contains("/sysUser/getUserInfo") ||
                url.contains("/sysUser/addFollow") ||
                url.contains("/sysUser/cancelFollow") ||
                url.contains("/sysUser/followList") ||
                url.contains("/sysUser/fansList") ||
                url.contains("/sysUser/v2/followMediaList") ||
                url.contains("/sysUser/chooseFriends") ||
                url.contains("/sysUser/giftMessageList") ||
                url.contains("/sysUser/giftMessageListByMedia") ||
                url.contains("/sysUser/fansMessageList") ||
                url.contains("/sysUser/atMessageList") ||
                url.contains("/sysUser/addDislike") ||
                url.contains("/sysUser/flowerLeft") ||
                url.contains("/sysUser/sendFlowers") ||
                url.contains("/sysUser/userLevelExp") ||
                url.contains("/sysUser/followMediaList") ||
                url.contains("/sysUser/getCommentMessage") ||
               url.contains("/notification/read") ||
                url.contains("/notification/userNotification") ||
                url.contains("/report/publish") ||
                url.contains("/vhot/getCoinsCount") ||
                url.contains("/vhot/getTransactionsList") ||
                url.contains("/vhot/getPersonMissionList") ||
                url.contains("/vhot/receiveReward") ||
                url.contains("/vhot/getRedDotStatus") ||
                url.contains("/new_user_recommend/categoryList") ||
                url.contains("/new_user_recommend/getUserWithCategory") ||
                url.contains("/new_user_recommend/getUserNoCategory") ||
                url.contains("/new_user_recommend/addRecommandFollow") ||
                url.contains("/personalized/personalBackgroundList") ||
                url.contains("/personalized/usePersonalBackground") ||
                url.contains("/personalized/avatarFrameList") ||
                url.contains("/personalized/useAvatarFrame") ;




    }

}
