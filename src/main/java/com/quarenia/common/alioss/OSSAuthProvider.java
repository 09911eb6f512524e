/*
 * Supplies temporary OSS credentials by overriding the SDK's credentials-provider hook and
 * fetching an STS token from the app's own API server. getFederationToken opens a connection to
 * the base domain plus the STS path, attaches user, device and app identity headers, parses the
 * JSON reply and builds an OSSFederationToken from its "data" object. An optional OnAuthCallback,
 * set through setOnAuthCallback, receives the decoded AuthData once the reply has parsed. Every
 * failure, including a body "code" other than 200, reaches the caller as a ClientException.
 */
package com.quarenia.common.alioss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.api.ApiDomainManager;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DeviceUtils;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.VersionUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * oss 鉴权
 */

public class OSSAuthProvider extends OSSAuthCredentialsProvider {
    /**
     * Built the same way as the URL passed to super, and this copy is the one the request uses;
     * both read ApiDomainManager once at construction, so a later domain change needs a new
     * provider.
     */
    private String mAuthServerUrl = ApiDomainManager.getBaseUrlDomain() + OSSConfig.STS_SERVER_URL;
    private OnAuthCallback onAuthCallback;

    public OSSAuthProvider() {
        super(ApiDomainManager.getBaseUrlDomain() + OSSConfig.STS_SERVER_URL);
        LogUtils.d("OSSAuthProvider", "mAuthServerUrl:" + mAuthServerUrl);
    }

    public void setOnAuthCallback(OnAuthCallback onAuthCallback) {
        this.onAuthCallback = onAuthCallback;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            // Wrapped by Firebase Performance so the call is recorded as a network trace; no
            // method is set, so HttpURLConnection sends a GET.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(mAuthServerUrl).openConnection());
            conn.setRequestProperty("companyId", "1");
            conn.setRequestProperty("appPackage", VersionUtils.getPackage(BaseApplication.Companion.instance()));
            // Falls back to an empty string when no login token exists, so the header is sent on
            // every request.
            conn.setRequestProperty("authorization", UserModel.getInstance().getToken() == null ? "" : UserModel.getInstance().getToken());
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("platform", "1");
            conn.setRequestProperty("application_id", BaseApplication.Companion.instance().getCurProcessName());
            conn.setRequestProperty("uid", UserModel.getInstance().getUserUid());
            conn.setRequestProperty("did", DeviceUtils.getUDID());
            conn.setRequestProperty("channel", ChannelUtil.getChannel());
            conn.setRequestProperty("version_name", VersionUtils.getVersionName(BaseApplication.Companion.instance()));
            conn.setRequestProperty("version_code", VersionUtils.getVersionCode(BaseApplication.Companion.instance()) + "");
            conn.setRequestProperty("user_agent", BaseApplication.Companion.instance().getUserAgent());
            conn.setRequestProperty("is_emulator", (DeviceUtils.isEmulator() ? 1 : 0) + "");
            conn.setRequestProperty("network_type", NetworkUtils.getNetworkType());
            conn.setRequestProperty("system_version", DeviceUtils.getSystemVersion());
            conn.setRequestProperty("system_language", DeviceUtils.getSystemLanguage());
            // Only the connect timeout is set; reading the reply waits as long as the connection's
            // default read timeout allows.
            conn.setConnectTimeout(10 * 1000);

            AuthData authData;
            // HttpURLConnection throws from getInputStream on HTTP error statuses, which lands in
            // the catch below.
            String jsonText = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            LogUtils.d("OSSAuthProvider", "authData length:" + jsonText.length());
            JSONObject jsonObjs = new JSONObject(jsonText);
            // Each of the four fields must be present; getString throws JSONException for a
            // missing key, so a reply without a full "data" object fails before "code" is ever
            // read.
            JSONObject jsonObj = jsonObjs.getJSONObject("data");
            String token = jsonObj.getString("token");
            String expiration = jsonObj.getString("expiration");
            String accessKeyId = jsonObj.getString("accessKeyId");
            String accessKeySecret = jsonObj.getString("accessKeySecret");

            int code = jsonObjs.getInt("code");
            String status = jsonObjs.getString("message");
            LogUtils.e("OSSAuthProvider", "token received");
            // The callback runs before the code check below, so it fires whenever "data" parses,
            // whatever the "code" value is.
            authData = JsonUtils.decode(jsonObj.toString(), AuthData.class);
            if (onAuthCallback != null) {
                onAuthCallback.onAuthSuccess(authData);
            }

            // This is the "code" field of the JSON body, separate from the HTTP status.
            if (code != 200) {
                LogUtils.e("OSSAuthProvider", "--------------error--------" + code);
                throw new ClientException("ErrorCode: " + code + "| ErrorMessage: " + status);
            } else {
                return new OSSFederationToken(accessKeyId, accessKeySecret, token, expiration);
            }
        } catch (Exception e) {
            LogUtils.e("OSSAuthProvider", e.getMessage());
            // The ClientException thrown for a bad code is caught here too, so the caller gets a
            // ClientException whose cause holds the code and message.
            throw new ClientException(e);
        }
    }

    public interface OnAuthCallback {
        void onAuthSuccess(AuthData authData);
    }
}
