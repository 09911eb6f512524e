/*
 * Holds the server domains for four environments, one nested class each: product, UAT, test and
 * dev. In each class APP_GUANWANG_DOMAIN and APP_H5_DOMAIN are constants, while APP_VIDEO_DOMAIN
 * is a mutable static with a getter and setter. A runtime override therefore changes it for the
 * whole process until the process restarts. ApiDomainManager picks which class to read or write.
 */
package com.branotia.shots.video.network.api;

import android.util.Log;

public interface ApiDomain {

    public static final String BASE_URL_DOMAIN = "base_url_domain";

    /**
     * Nested classes of an interface are implicitly public and static, so callers reach these
     * members as ApiDomain.URL_PRODUCT and the like without any instance.
     */
    class URL_PRODUCT {
        public static final String APP_GUANWANG_DOMAIN = "http://www.shortclip.example";
        public static String APP_VIDEO_DOMAIN = "https://video.shortclip.example";
        public static final String APP_H5_DOMAIN ="http://h5.shortclip.example";

        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        /**
         * The previous value is not kept, so restoring it means passing the original literal
         * again.
         */
        public static void setAppVideoDomain(String appVideoDomain) {
            APP_VIDEO_DOMAIN = appVideoDomain;
        }
    }

    class URL_UAT {
        public static final String APP_GUANWANG_DOMAIN = "http://www.shortclip.example";
        public static String APP_VIDEO_DOMAIN = "https://video.shortclip.example";
        public static final String APP_H5_DOMAIN = "http://h5.shortclip.example";

        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        public static void setAppVideoDomain(String appVideoDomain) {
            APP_VIDEO_DOMAIN = appVideoDomain;
        }
    }

    class URL_TEST {
        //official web
        public static final String APP_GUANWANG_DOMAIN = "http://www.shortclip.example";
        public static final String APP_H5_DOMAIN = "http://h5.shortclip.example";
        //数据接口
        public static String APP_VIDEO_DOMAIN = "http://test.shortclip.example";

        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        public static void setAppVideoDomain(String appVideoDomain) {
            APP_VIDEO_DOMAIN = appVideoDomain;
            Log.e("xxx","======================================="+APP_VIDEO_DOMAIN+"================"+appVideoDomain);
        }
    }

    class URL_DEV {
        public static final String APP_GUANWANG_DOMAIN = "http://slb_test.shortclip.example";
        public static String APP_VIDEO_DOMAIN = "http://slb_test.shortclip.example";
        public static final String APP_H5_DOMAIN = "http://h5.shortclip.example";

        public static String getAppVideoDomain() {
            return APP_VIDEO_DOMAIN;
        }

        public static void setAppVideoDomain(String appVideoDomain) {
            APP_VIDEO_DOMAIN = appVideoDomain;
        }
    }
}
