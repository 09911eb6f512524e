/*
 * Holds the server domain strings for each environment, plus a domain set at runtime;
 * ApiDomainManager picks between them, and the video API domains and TEMP_URL are mutable static
 * fields.
 */
package com.quarenia.common.network.api;

/**
 * Describe: 定义网络接口的域名信息
 */
public interface ApiDomain {


    String BASE_URL_DOMAIN = "base_url_domain";//域名sp的kry

    /**
     * TEMP_URL starts empty and is written by ApiDomainManager.setBaseUrlDomain; only the Custom
     * environment reads it.
     */
    class Temp{
        public static String TEMP_URL = "";

    }

    class URL_PRODUCT {

        public static final String APP_H5_DOMAIN = "http://h5.portal.example";
        public static final String APP_GUANWANG_DOMAIN = "http://www.portal.example";
        /**
         * Non-final so that setAppVideoDomain can redirect production calls at runtime;
         * getBaseUrlDomain reads it again on every call.
         */
        public static String APP_VIDEO_DOMAIN = "https://api.service.example";


        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        public static void setAppVideoDomain(String url) {
            APP_VIDEO_DOMAIN = url;
        }

    }

    class URL_TEST {

        public static final String APP_H5_DOMAIN = "http://h5.portal.example";
        public static final String APP_GUANWANG_DOMAIN = "http://www.portal.example";

        public static final String VIDEO_H5_DOMAIN = "http://test-h5.portal.example";
        public static String APP_VIDEO_DOMAIN = "http://test.portal.example";


        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        public static void setAppVideoDomain(String url) {
            APP_VIDEO_DOMAIN = url;
        }
    }
}
