/*
 * Singleton entry point for an OAuth-style login that hands off to another installed app. Callers
 * first run init with a Config, which fills the shared appId, secretKey, listener and application
 * context. oAuth, refreshToken and getUserInfo each start with checkDeInit and stop with
 * SK_NOT_INIT while either key is empty. oAuth checks the other app's version and opens it with a
 * view Intent. The token later arrives through SKRouteActivity, which reads the same listener from
 * this singleton. refreshToken and getUserInfo send requests through RequestSender and pass the
 * results on to the listeners.
 */
package com.galmeto.opensdk_global;

import app.log.DebugLog;
import app.net.RequestSender;
import app.net.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galmeto.opensdk_global.bean.TokenBean;
import com.galmeto.opensdk_global.bean.UserInfoBean;
import com.galmeto.opensdk_global.error.SKError;
import com.galmeto.opensdk_global.listener.OnGetTokenListener;
import com.galmeto.opensdk_global.listener.OnUserInfoListener;

public class SK {

    public static final String TAG = SK.class.getSimpleName();
    /**
     * appid
     */
    public String      appId;
    /**
     * secretKey
     */
    public String      secretKey;
    /**
     * SK的授权回调
     */
    public OnGetTokenListener onGetTokenListener;
    /**
     * 是否为debug状态
     */
    public boolean             isDebug;
    /**
     * 上下文对象
     */
    public Context context;

    public Context getContext () {
        return context;
    }

    /**
     * Volatile so a thread that passes the unlocked null check in instance() sees a fully built
     * object. instance() creates the object lazily under the class lock and checks null again
     * inside, so two racing threads make only one.
     */
    public static volatile SK          instance;

    public static SK instance () {
        if (instance == null) {
            synchronized (SK.class) {
                if (instance == null) {
                    instance = new SK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化操作，不能为null
     *
     * @param config  基本配置
     * @param tokenListener listener
     */
    public void init (Config config, OnGetTokenListener tokenListener) {
        // Each call overwrites every field, so a second init replaces the keys and the listener.
        // config and its context must be non-null, or this throws NullPointerException.
        this.appId = config.appId;
        this.secretKey = config.secretKey;
        this.isDebug = config.isDebug;
        this.onGetTokenListener = tokenListener;
        // Keeps the application context rather than the caller's, so this long-lived singleton
        // holds no Activity.
        this.context = config.context.getApplicationContext();
    }


    /**
     * Clears the keys so later calls fail checkDeInit with SK_NOT_INIT. The token listener stays
     * in place and still receives that failure.
     */
    public void deInit () {
        context = null;
        appId = null;
        secretKey = null;
    }

    /**
     * Returns true when appId or secretKey is null or empty, which tells the caller to stop. It
     * also reports SK_NOT_INIT to the token listener if one is set.
     */
    private boolean checkDeInit () {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
            if (onGetTokenListener != null) {
                onGetTokenListener.onGetTokenFailed(
                        SKError.SK_NOT_INIT.code, SKError.SK_NOT_INIT.msg);
            }
            return true;
        }
        return false;
    }

    /**
     * 配置实体
     */
    public static class Config {

        public String appId;

        public String secretKey;

        public Context context;

        public boolean isDebug;

        public Config (String appId, String secretKey, Context context) {
            this.appId = appId;
            this.secretKey = secretKey;
            this.context = context;
        }

        public Config (String appId, String secretKey, Context context, boolean isDebug) {
            this(appId, secretKey, context);
            this.isDebug = isDebug;
        }
    }

    /**
     * 开始oAuth请求
     */
    public void oAuth () {
        if (checkDeInit()) {
            return;
        }
        /*
         * 1、判断版本，版本低时，直接返回失败。
         */
        int versionCode = 0;
        // versionCode stays 0 when the package is not installed, because NameNotFoundException is
        // swallowed. For example, a missing app gives 0 < 1108 and fails with SK_VERSION_LOW.
        try {
            PackageInfo packageInfo = instance.context
                    .getPackageManager().getPackageInfo(
                            "com.thankyo.hwgame", 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignore) {}
        DebugLog.log(TAG, "sk version = " + versionCode);
        if (versionCode < 1108) {
            onGetTokenListener.onGetTokenFailed(
                    SKError.SK_VERSION_LOW.code, SKError.SK_VERSION_LOW.msg);
            return;
        }
        /*
         * 2、如果未初始化，直接返回提示
         */
        if (checkDeInit()) {
            return;
        }
        // 如: streamkar://<host>/oauth?oAuthAppId=<appId>
        Uri uri = Uri.parse("streamkar://m.vendor.example/oauth?oAuthAppId=" + appId);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // 设置 Intent 的 Flag
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // startActivity throws if no activity handles the URI, and that case is reported as
        // SK_VERSION_LOW, the same as a low version.
        try {
            instance.context.startActivity(intent);
        } catch (Exception e) {
            onGetTokenListener.onGetTokenFailed(SKError.SK_VERSION_LOW.code, SKError.SK_VERSION_LOW.msg);
        }
    }

    /**
     * 刷新token
     * @param refreshToken refreshToken
     */
    public void refreshToken(String refreshToken) {
        /*
         * 2、如果未初始化，直接返回提示
         */
        if (checkDeInit()) {
            return;
        }
        RequestSender requestSender = RequestSender.getInstance();
        // The callback casts the response to TokenBean, so the refreshToken api call must produce
        // that type. A refreshed token goes to the same listener as oAuth results.
        requestSender.sendRequest(requestSender.api.refreshToken(appId, refreshToken), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                TokenBean result = (TokenBean) response;
                DebugLog.log(TAG, "on get refresh token = " + result.toString());
                if (onGetTokenListener != null) {
                    onGetTokenListener.onGetToken(result);
                }
            }

            @Override
            public void onError(long code, String msg) {
                // The long error code is narrowed to int for the listener.
                if (onGetTokenListener != null) {
                    onGetTokenListener.onGetTokenFailed((int) code, msg);
                }
            }
        });

    }


    public String getAppId () {
        return appId;
    }

    public String getSecretKey () {
        return secretKey;
    }

    public boolean isDebug () {
        return isDebug;
    }

    public OnGetTokenListener getOnGetTokenListener () {
        return onGetTokenListener;
    }


    public void getUserInfo (String accessToken, String openId, OnUserInfoListener userInfoListener) {
        if (checkDeInit()) {
            return;
        }

        RequestSender requestSender = RequestSender.getInstance();
        requestSender.sendRequest(requestSender.api.getUserInfo(accessToken, openId), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                UserInfoBean result = (UserInfoBean) response;
                // Only a body whose code is 0 is passed on; any other code calls neither listener
                // method.
                if (result.isSuccess()) {
                    if (userInfoListener != null) {
                        userInfoListener.onGetUserInfo(result);
                    }
                }
            }

            @Override
            public void onError(long code, String msg) {
                if (userInfoListener != null) {
                    userInfoListener.onGetUserInfoError((int) code, msg);
                }
            }

        });
    }
}
