/*
 * Supplies temporary OSS credentials by calling the app's STS token endpoint whenever the OSS SDK
 * asks for a federation token. Each call opens a fresh HTTP connection and attaches headers
 * describing the user, app and device. It parses a JSON reply of the form {code, message,
 * data:{token, expiration, accessKeyId, accessKeySecret}} and builds an OSSFederationToken from
 * the data fields. An optional listener also receives the data object decoded as AuthData. Any
 * failure along the way reaches the caller as a ClientException.
 */
package com.branotia.shots.video.alioss;

import com.quarenia.common.alioss.AuthData;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.branotia.shots.video.VideoShotsApp;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.utils.VersionUtils;
import com.branotia.shots.video.network.api.ApiDomainManager;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DeviceUtils;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.branotia.shots.video.util.PhoneInfoUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OSSAuthProvider extends OSSAuthCredentialsProvider {

    /**
     * Holds the same URL that is passed to the superclass, so that this class can open its own
     * connection.
     */
    private String mAuthServerUrl;
    /**
     * An optional listener; while it is null, no one is told about fetched credentials.
     */
    private OnAuthCallback onAuthCallback;

    public OSSAuthProvider() {
        super(ApiDomainManager.getBaseUrlDomain() + OSSConfig.STS_SERVER_URL);
        mAuthServerUrl = ApiDomainManager.getBaseUrlDomain() + OSSConfig.STS_SERVER_URL;
        LogUtils.d("OSSAuthProvider","mAuthServerUrl:"+mAuthServerUrl);
    }

    public void setOnAuthCallback(OnAuthCallback onAuthCallback) {
        this.onAuthCallback = onAuthCallback;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            URL stsUrl = new URL(mAuthServerUrl);
            // The connection is wrapped by Firebase Performance so that this request is recorded
            // like other network calls.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(stsUrl.openConnection());
            //OSS接口验签
            final String COMPANY_ID = "companyId";
            final String APP_PACKAGE = "appPackage";
            final String AUTHORIZATION = "authorization";
            final String CT_HEADER_PLATFORM = "platform";
            final String CT_HEADER_PLATFORM_ANDROID = "1";
            final String CT_HEADER_APPLICATION_ID = "application_id";
            final String CT_HEADER_UID = "uid";
            final String CT_HEADER_DID = "did";
            final String CT_HEADER_SN = "sn";
            final String CT_HEADER_ANDROID_ID = "android_id";
            final String CT_HEADER_CHANNEL = "channel";
            final String CT_VERSION_NAME = "version_name";
            final String CT_VERSION_CODE = "version_code";
            final String CT_HEADER_USER_AGENT = "user_agent";
            final String CT_HEADER_IS_EMULATOR = "is_emulator";
            final String CT_HEADER_NETWORK_TYPE = "network_type";
            final String CT_HEADER_SYSTEM_VERSION = "system_version";
            final String CT_HEADER_SYSTEM_LANGUAGE = "system_language";
            final String androidDID = DeviceUtils.getUDID();
            final String CONTENT_TYPE = "Content-Type";
            final String CONTENT_LOGIN_TYPE = "application/json;charset=utf-8";
            // The company id is sent as the fixed value "1", and the platform header below is sent
            // as the fixed value "1".
            conn.setRequestProperty(COMPANY_ID, "1");
            conn.setRequestProperty(APP_PACKAGE, VersionUtils.getPackage(VideoShotsApp.getAppContext()));
            // A null user token becomes an empty authorization header instead of a null value.
            conn.setRequestProperty(AUTHORIZATION, UserModel.getInstance().getToken() == null ? "" : UserModel.getInstance().getToken());
            conn.setRequestProperty(CONTENT_TYPE, CONTENT_LOGIN_TYPE);
            conn.setRequestProperty(CT_HEADER_PLATFORM, CT_HEADER_PLATFORM_ANDROID);
            conn.setRequestProperty(CT_HEADER_APPLICATION_ID, VideoShotsApp.getInstance().getCurProcessName());
            conn.setRequestProperty(CT_HEADER_UID, UserModel.getInstance().getUserUid());
            conn.setRequestProperty(CT_HEADER_DID, androidDID);
            conn.setRequestProperty(CT_HEADER_SN, PhoneInfoUtils.getSN());
            conn.setRequestProperty(CT_HEADER_ANDROID_ID, PhoneInfoUtils.getAndroidId(VideoShotsApp.getAppContext()));
            conn.setRequestProperty(CT_HEADER_CHANNEL, ChannelUtil.getChannel());
            conn.setRequestProperty(CT_VERSION_NAME, VersionUtils.getVersionName(VideoShotsApp.getAppContext()));
            // The int version code is turned into a string by concatenating it with "".
            conn.setRequestProperty(CT_VERSION_CODE, "" + VersionUtils.getVersionCode(VideoShotsApp.getAppContext()));
            conn.setRequestProperty(CT_HEADER_USER_AGENT, VideoShotsApp.getInstance().getUserAgent());
            // The emulator flag is sent as "1" or "0".
            conn.setRequestProperty(CT_HEADER_IS_EMULATOR, (DeviceUtils.isEmulator() ? 1 : 0) + "");
            conn.setRequestProperty(CT_HEADER_NETWORK_TYPE, NetworkUtils.getNetworkType());
            conn.setRequestProperty(CT_HEADER_SYSTEM_VERSION, DeviceUtils.getSystemVersion());
            conn.setRequestProperty(CT_HEADER_SYSTEM_LANGUAGE, DeviceUtils.getSystemLanguage());
            // Only the connect timeout is set, at 10 seconds; reading the stream below is what
            // performs the request.
            conn.setConnectTimeout(10 * 1000);
            String response = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            JSONObject jsonObjs = new JSONObject(response);
            // If "data" or any of the four fields read below is missing, JSONObject throws, and
            // the catch turns that into a ClientException.
            JSONObject jsonObj = jsonObjs.getJSONObject("data");
            String token = jsonObj.getString("token");
            String expiration = jsonObj.getString("expiration");
            String accessKeyId = jsonObj.getString("accessKeyId");
            String accessKeySecret = jsonObj.getString("accessKeySecret");
            int errorCode = jsonObjs.getInt("code");
            String errorMsg = jsonObjs.getString("message");
            // The listener is notified with the decoded data before the status code is examined,
            // so it is called for any reply that parses, whatever its code.
            AuthData oss = JsonUtils.decode(jsonObj.toString(), AuthData.class);
            if (onAuthCallback != null)
                onAuthCallback.onAuthSuccess(oss);
            // Only code 200 is accepted; for example, a reply with code 401 throws with
            // "ErrorCode: 401| ErrorMessage: ..." after being logged.
            if (errorCode != 200) {
                LogUtils.e("OSSAuthProvider", "--------------error--------" + errorCode);
                throw new ClientException("ErrorCode: " + errorCode + "| ErrorMessage: " + errorMsg);
            }
            OSSFederationToken token1 = new OSSFederationToken(accessKeyId, accessKeySecret, token, expiration);
            return token1;
        } catch (Exception e) {
            LogUtils.e("OSSAuthProvider", e.getMessage());
            throw new ClientException(e);
        }
    }

    /**
     * Receives the server's credential data decoded as AuthData on every fetch that parses.
     */
    public interface OnAuthCallback {
        void onAuthSuccess(AuthData data);
    }
}
