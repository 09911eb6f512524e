/*
 * Routes domain reads and writes to the ApiDomain class for the current server environment, which
 * each call asks of AppEnvironment rather than caching. Only the video API domain can be changed;
 * the APP_GUANWANG_DOMAIN and H5 getters return constants. Because set and get look up the
 * environment separately, a value set under one environment is read back only while that
 * environment stays current.
 */
package com.branotia.shots.video.network.api;

import com.quarenia.common.utils.AppEnvironment;

public class ApiDomainManager {

    /**
     * Test, Dev and Uat write their own class; every other environment, Product included, falls to
     * the default and writes URL_PRODUCT. Example: under Test, setBaseUrlDomain(s) followed by
     * getBaseUrlDomain() returns s, while getH5Domain() is unchanged.
     */
    public static void setBaseUrlDomain(String s){
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                ApiDomain.URL_TEST.setAppVideoDomain(s);
                break;
            case Dev:
                ApiDomain.URL_DEV.setAppVideoDomain(s);
                break;
            case Uat:
                ApiDomain.URL_UAT.setAppVideoDomain(s);
                break;
            default:
                ApiDomain.URL_PRODUCT.setAppVideoDomain(s);
                break;
        }
    }

    public static String getBaseUrlDomain() {
        String ret ;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                ret = ApiDomain.URL_TEST.getAppVideoDomain();
                break;
            case Dev:
                ret = ApiDomain.URL_DEV.getAppVideoDomain();
                break;
            case Uat:
                ret = ApiDomain.URL_UAT.getAppVideoDomain();
                break;
            // The explicit Product case and the default both read URL_PRODUCT, so an environment
            // without a case of its own gets the product domain.
            case Product:
                ret = ApiDomain.URL_PRODUCT.getAppVideoDomain();
                break;
            default:
                ret = ApiDomain.URL_PRODUCT.getAppVideoDomain();
        }
        return ret;
    }

    public static String getGuanWangDomain() {
        String ret;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                ret = ApiDomain.URL_TEST.APP_GUANWANG_DOMAIN;
                break;
            case Dev:
                ret = ApiDomain.URL_DEV.APP_GUANWANG_DOMAIN;
                break;
            case Uat:
                ret = ApiDomain.URL_UAT.APP_GUANWANG_DOMAIN;
                break;
            case Product:
                ret = ApiDomain.URL_PRODUCT.APP_GUANWANG_DOMAIN;
                break;
            default:
                ret = ApiDomain.URL_PRODUCT.APP_GUANWANG_DOMAIN;
        }
        return ret;
    }

    public static String getH5Domain() {
        String ret;
        switch (AppEnvironment.getServerApiEnvironment()) {
            case Test:
                ret = ApiDomain.URL_TEST.APP_H5_DOMAIN;
                break;
            case Dev:
                ret = ApiDomain.URL_DEV.APP_H5_DOMAIN;
                break;
            case Uat:
                ret = ApiDomain.URL_UAT.APP_H5_DOMAIN;
                break;
            case Product:
                ret = ApiDomain.URL_PRODUCT.APP_H5_DOMAIN;
                break;
            default:
                ret = ApiDomain.URL_PRODUCT.APP_H5_DOMAIN;
        }
        return ret;
    }

}
