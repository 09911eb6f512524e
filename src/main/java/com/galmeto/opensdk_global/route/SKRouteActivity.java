/*
 * Activity that receives the callback URI and turns it into a token result. It reads the token
 * listener from the SK singleton, so SK.init must have run in this process for results to reach
 * anyone. The URI host picks the outcome: empty means cancelled, "error" carries an error code,
 * and anything else is exchanged for a token. finish() runs in every branch, so the activity
 * closes once it has dispatched.
 */
package com.galmeto.opensdk_global.route;

import app.auth.TokenResultListener;
import app.log.DebugLog;
import app.net.RequestSender;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galmeto.opensdk_global.SK;
import com.galmeto.opensdk_global.error.SKError;
import com.galmeto.opensdk_global.listener.OnGetTokenListener;

/**
 * 接受授权应用返回的授权信息
 */
public class SKRouteActivity extends Activity {

    /**
     * TAG
     */
    public static final String ROUTE_TAG = SKRouteActivity.class.getSimpleName();
    public OnGetTokenListener tokenListener;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tokenListener = SK.instance().getOnGetTokenListener();
        String dataString = getIntent().getDataString();
        Log.d(ROUTE_TAG, "dataString : " + dataString);
        Uri data = this.getIntent().getData();
        // 用host换token
        String path = data.getHost();
        DebugLog.log(ROUTE_TAG, "path = " + path);
        if (TextUtils.isEmpty(path) && tokenListener != null) {
            tokenListener.onGetTokenFailed(
                    SKError.SK_OAUTH_CANCEL.code, SKError.SK_OAUTH_CANCEL.msg);
        }else if ("error".equals(path)) {
            // A missing error_code becomes -1, and msg may be null.
            String errCode = data.getQueryParameter("error_code");
            String msg = data.getQueryParameter("msg");
            if (tokenListener != null) tokenListener.onGetTokenFailed(
                    TextUtils.isEmpty(errCode) ? -1 : Integer.valueOf(errCode), msg);
        } else if (TextUtils.isEmpty(path)) {
            if (tokenListener != null) tokenListener.onGetTokenFailed(
                    SKError.SK_VERSION_LOW.code, SKError.SK_VERSION_LOW.msg);
        } else {
            RequestSender requestSender = RequestSender.getInstance();
            // The host is sent with the stored appId and secretKey, and TokenResultListener, given
            // this activity, handles the reply.
            requestSender.sendRequest(requestSender.api.getAccessToken(
                    SK.instance().getAppId(), path, SK.instance().getSecretKey()),
                    new TokenResultListener(this));
        }
        finish();
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }


}
