/*
 * An OkHttp interceptor that stops logged-out calls to login-only paths, adds fixed app, device
 * and user headers to each request, and logs the request with the token masked. It also logs the
 * response body when the body looks like text. It then parses that body as JSON and acts on its
 * "code" field: 119 reports an event and invalidates the stored token, and 120 signs the user out.
 * isNeedLoginNow drives both the pre-request gate and the flag passed on a 119, and isPlaintext
 * decides whether the body is logged and parsed at all. Each return hands back the response object
 * from the chain itself.
 */
package com.branotia.shots.video.network.interceptor;

import android.text.TextUtils;

import com.branotia.dataplatform.model.ConfigurationModel;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.module.login.helper.LoginHelper;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.VersionUtils;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DeviceUtils;
import com.branotia.shots.video.util.EReport;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.MyLog;
import com.quarenia.common.utils.NetworkUtils;
import com.branotia.shots.video.util.PhoneInfoUtils;
import com.quarenia.common.utils.RouteUtils;
import com.cylaza.logger.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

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
 * 网络请求拦截器
 */

public class ApiEventInterceptor implements Interceptor {

    /**
     * Log tag shared by every log call here except those tagged "login" and "http".
     */
    private final String TAG = "xxx";

    /**
     * Fallback charset, used when the response has no content type or its content type names no
     * charset.
     */
    private final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Adds the common headers, logs the exchange and reacts to the token status code. Throws an
     * IOException without calling the server when a login-only URL is hit with no token.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read once, so the login gate and the authorization header below both see
        // the same value.
        String token = UserModel.getInstance().getToken();
        // 未登录且接口需要登录时跳转登录页
        if (TextUtils.isEmpty(token) && isNeedLoginNow(chain.request().url().toString())) {
            // The login page is opened before the exception, so the caller sees a failed call
            // for login-only paths while logged out.
            RouteUtils.goToActivity(LoginActivity.class);
            // Throwing here means proceed() is never called, so no request leaves the
            // client.
            throw new IOException("Login required: " + chain.request().url());
        }
        //请求定制：添加请求头
        Request.Builder builder = chain.request()
                .newBuilder()
                .addHeader("companyId", "1")
                .addHeader("appPackage", VersionUtils.getPackage(VideoShotsApp.getAppContext()))
                .addHeader("authorization", token == null ? "" : token)
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("platform", "1")
                .addHeader("applicationId", VideoShotsApp.getInstance().getCurProcessName())
                .addHeader("uid", UserModel.getInstance().getUserUid())
                .addHeader("did", DeviceUtils.getUDID())
                .addHeader("ctid", ConfigurationModel.getInstance().getCtid())
                .addHeader("sn", PhoneInfoUtils.getSN())
                .addHeader("androidId", PhoneInfoUtils.getAndroidId(VideoShotsApp.getAppContext()))
                .addHeader("channel", ChannelUtil.getChannel())
                .addHeader("versionName", VersionUtils.getVersionName(VideoShotsApp.getAppContext()))
                .addHeader("versionCode", String.valueOf(VersionUtils.getVersionCode(VideoShotsApp.getAppContext())))
                .addHeader("userAgent", VideoShotsApp.getInstance().getUserAgent())
                .addHeader("isEmulator", String.valueOf(DeviceUtils.isEmulator() ? 1 : 0))
                .addHeader("networkType", NetworkUtils.getNetworkType())
                .addHeader("systemVersion", DeviceUtils.getSystemVersion())
                .addHeader("systemLanguage", DeviceUtils.getSystemLanguage());
        // This built request is the one sent and logged; the original chain request is only used
        // above for the gate.
        Request request = builder.build();
        MyLog.i(TAG, "ApiEventInterceptor 请求参数->>>" + request);
        // 日志中隐藏token
        MyLog.i(TAG, "ApiEventInterceptor 请求头->>>" + request.headers().newBuilder().set("authorization", "***").build());
        //请求响应监听
        Response response;
        // Network failures, or failures from later interceptors, are logged with the URL and
        // rethrown unchanged, so the caller still gets the original exception.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            MyLog.e(TAG, "<-- HTTP FAILED: " + request.url() + "\n" + e.toString());
            throw e;
        }
        //判断请求状态
        if (response.request().url().pathSegments().contains("404.html")) {
            // The check looks at response.request(), which can differ from the request sent here.
            // A match returns at once, with no body logging and no code handling.
            Logger.e(TAG, "<-- HTTP 404 FAILED: " + response.request().url());
            MyLog.e(TAG, "<-- HTTP 404 FAILED: " + response.request().url());
            return response;
        }
        //解析响应结果
        ResponseBody responseBody = response.body();
        // The URL of the sent request feeds the body logs, the 119 report and the isNeedLoginNow
        // flag.
        final String url = request.url().toString();
        // HttpHeaders.hasBody is false for cases such as HEAD requests or 204 and 304 responses;
        // then nothing is logged or parsed.
        if (HttpHeaders.hasBody(response) && responseBody != null) {
            // This is read before buffering and is -1 when the length is unknown, so only a
            // declared length of 0 skips the logging below.
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer. The
            // caller can still read the body because all reads below go through a copy or a clone.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // charset(UTF8) gives the charset named in the content type, or UTF8 if none
                    // is named. A name the platform does not support ends handling early, with no
                    // logging and no code check.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }
            // Binary bodies are dropped here, before any string decode or JSON parse.
            if (!isPlaintext(buffer)) {
                Logger.d("http", "<-- END HTTP (binary " + buffer.size() + "-byte 非明文省略body)");
                return response;
            }
            // A chunked body (length -1) is still logged and parsed; only an explicitly empty body
            // is skipped.
            if (contentLength != 0) {
                // Reading from a clone leaves the buffered bytes in place for whoever reads the
                // response body next.
                String body = buffer.clone().readString(charset);
                LogUtils.e(TAG, "<--- (Body开始) url->>>" + url);
                LogUtils.e(TAG, "bufferSize->>> (" + buffer.size() + "-byte body)");
                MyLog.e(TAG, "<--- (Body开始) url->>>" + url);
                MyLog.e(TAG, "bufferSize->>> (" + buffer.size() + "-byte body)");
                // The body text is printed only when a content type is present. JSON goes to both
                // loggers, HTML goes through Logger.xml, and anything else is logged as a warning.
                if (contentType != null) {
                    if (contentType.subtype().equals("json")) {
                        Logger.json(TAG, body);
                        MyLog.i(TAG, body);
                    } else if (contentType.subtype().equals("html")) {
                        Logger.xml(TAG, body);
                    } else {
                        Logger.w(TAG, body);
                    }
                }
                LogUtils.e(TAG, "<-- (Body结束)");
                MyLog.e(TAG, "<-- (Body结束)");
                //判断登录token状态
                try {
                    // A body that is not JSON, or that has no integer "code", throws here. The
                    // catch below swallows it, so such responses pass through untouched.
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // Codes 110, 200 and 401, and any unlisted code, only log at most; only 119
                    // and 120 change login state.
                    switch (code) {
                        case 110:
                            break;
                        case 200:
                            break;
                        case 401:
                            break;
                        case 119:
                            LogUtils.e("login", "token失效,119,开始重新验证");
                            MyLog.e("login", "token失效,119,开始重新验证  url==" + url);
                            // If "msg" is absent, getString throws, and the catch below ends
                            // handling before invalidateToken runs.
                            EReport.INSTANCE.reportEvent("error_119", CTParamUtils.error119(url, jsonObject.getString("msg")));
                            // The flag is true only when this URL matches a path listed in
                            // isNeedLoginNow.
                            UserModel.getInstance().invalidateToken(isNeedLoginNow(url));
                            break;
                        case 120:
                            LogUtils.e("login", "token失效,需重新登录");
                            //清除本地数据
                            LoginHelper.INSTANCE.signOut(VideoShotsApp.getAppContext());
                            break;
                        default:
                            LogUtils.e("login", "服务端返回未定义code");
                            break;
                    }
                } catch (Exception e) {
                    // Any parse or handling failure is only printed; the response is still
                    // returned below.
                    e.printStackTrace();
                }
            }
        }
        // Reached for bodyless responses, declared-empty bodies, and after the code handling
        // above.
        return response;
    }

    /**
     * 验证响应结果
     */
    boolean isPlaintext(Buffer buffer) throws EOFException {
        // Example: a body that starts with "{\n" passes, because a newline is a control character
        // but also whitespace. A body whose first bytes include a 0x00 byte fails, because that is
        // a control character and not whitespace.
        try {
            Buffer prefix = new Buffer();
            // The sample is capped at 64 bytes: a 1000-byte body copies 64 bytes, and a 10-byte
            // body copies all 10.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            // copyTo leaves the source buffer unread, so the caller's body is not consumed.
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
            // Sixteen code points of at most 4 bytes each always fit in 64 bytes. So this case
            // only comes up when the whole body is under 64 bytes and ends partway through a
            // character, and that body is treated as binary.
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * 验证头文件
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 判断是否需要登录的接口
     */
    private boolean isNeedLoginNow(String url) {
        // These are plain substring checks on the full URL string, host and query included, so a
        // fragment anywhere in the URL marks the call login-only. The same list drives both the
        // pre-request gate and the flag passed to invalidateToken for code 119.
        return url.contains("/media/publishing")
                || url.contains("/media/v2/originalList")
                || url.contains("/media/delOriginal")
                || url.contains("/media/v2/watchHistory")
                || url.contains("/media/deleteHistoryUser")
                || url.contains("/media/addCollect")
                || url.contains("/media/v2/myCollections")
                || url.contains("/media/delMyCollections")
                || url.contains("/media/myCollections")
                || url.contains("/media/watchHistory")
                || url.contains("/media/originalList")
                || url.contains("/media/giveThumbsUp")

                || url.contains("/hot/getRate")
                || url.contains("/hot/videoHotting")
                || url.contains("/hot/getVideo")
                || url.contains("/hot/submitOrder")
                || url.contains("/hot/getOrderList")
                || url.contains("/hot/getOrderInfo")
                || url.contains("/hot/orderPlacementReport")

                || url.contains("/comment/v2/publishComment")
                || url.contains("/comment/replyComment")
                || url.contains("/comment/addLike")
                || url.contains("/comment/topComment")
                || url.contains("/comment/removeComment")
                || url.contains("/comment/publishComment")

                || url.contains("/sysUser/setupUser")
                || url.contains("/sysUser/setupUserImgs")
                || url.contains("/sysUser/updateHashId")
                || url.contains("/sysUser/updateDes")
                || url.contains("/sysUser/updateUserInfo")
                || url.contains("/sysUser/getUserInfo")
                || url.contains("/sysUser/addFollow")
                || url.contains("/sysUser/cancelFollow")
                || url.contains("/sysUser/followList")
                || url.contains("/sysUser/fansList")
                || url.contains("/sysUser/v2/followMediaList")
                || url.contains("/sysUser/chooseFriends")
                || url.contains("/sysUser/giftMessageList")
                || url.contains("/sysUser/giftMessageListByMedia")
                || url.contains("/sysUser/fansMessageList")
                || url.contains("/sysUser/atMessageList")
                || url.contains("/sysUser/getCommentMessage")
                || url.contains("/sysUser/addDislike")
                || url.contains("/sysUser/flowerLeft")
                || url.contains("/sysUser/sendFlowers")
                || url.contains("/sysUser/userLevelExp")
                || url.contains("/sysUser/followMediaList")
                || url.contains("/sysUser/getCommentMessage")


                || url.contains("/notification/read")
                || url.contains("/notification/userNotification")


                || url.contains("/report/publish")

                || url.contains("/vhot/getCoinsCount")
                || url.contains("/vhot/getTransactionsList")
                || url.contains("/vhot/getPersonMissionList")
                || url.contains("/vhot/receiveReward")
                || url.contains("/vhot/getRedDotStatus")

                //推荐页关注用户相关
                || url.contains("/new_user_recommend/categoryList")
                || url.contains("/new_user_recommend/getUserWithCategory")
                || url.contains("/new_user_recommend/getUserNoCategory")
                || url.contains("/new_user_recommend/addRecommandFollow")

                //个性化装饰相关接口
                || url.contains("/personalized/personalBackgroundList")
                || url.contains("/personalized/usePersonalBackground")
                || url.contains("/personalized/avatarFrameList")
                || url.contains("/personalized/useAvatarFrame")
                ;
    }

}
