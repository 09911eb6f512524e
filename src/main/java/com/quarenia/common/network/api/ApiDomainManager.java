/*
 * Chooses the domain for each kind of request from the environment that
 * AppEnvironment.getServerApiEnvironment() reports, reading the ApiDomain tables on every call so
 * runtime changes take effect at once. The Custom environment has a base domain only if
 * setBaseUrlDomain stored a non-empty one first. Otherwise, as for the H5 and site domains in
 * Custom, the result is null and callers must handle it.
 */
package com.quarenia.common.network.api;

import android.text.TextUtils;

import com.quarenia.common.utils.AppEnvironment;

public class ApiDomainManager {

    public static void setBaseUrlDomain(String baseUrlDomain) {

        ApiDomain.Temp.TEMP_URL = baseUrlDomain;
    }

    public static String getBaseUrlDomain() {
        String url;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                //测试服务器
                url = ApiDomain.URL_TEST.getAppVideoDomain();
                break;
            case Product:
                //线上服务器
                url = ApiDomain.URL_PRODUCT.getAppVideoDomain();
                break;
            case Custom:
                //自定义服务器
                if (!TextUtils.isEmpty(ApiDomain.Temp.TEMP_URL)) {
                    //本地设置的域名
                    url = ApiDomain.Temp.TEMP_URL;
                } else {
                    // TextUtils.isEmpty is true for both null and "", so either stored value leads
                    // here.
                    url = null;
                }
                break;
            default:
                //线上服务器
                url = ApiDomain.URL_PRODUCT.getAppVideoDomain();
                break;
        }
        return url;
    }

    public static String getGuanWangDomain() {
        String url;
        switch (AppEnvironment.getServerApiEnvironment()) {
            // Test and Product both resolve to the production constants.
            case Test:
            case Product:
                url = ApiDomain.URL_PRODUCT.APP_GUANWANG_DOMAIN;
                break;
            case Custom:
            default:
                url = null;
                break;
        }
        return url;
    }

    public static String getH5Domain() {
        String url;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
            case Product:
                url = ApiDomain.URL_PRODUCT.APP_H5_DOMAIN;
                break;
            case Custom:
            default:
                url = null;
                //无自定的环境获取h5根域名
                break;
        }
        return url;
    }

}
