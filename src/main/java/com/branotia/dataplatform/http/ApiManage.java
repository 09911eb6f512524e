/*
 * Both URL getters return null, so no endpoint is supplied here.
 */
package com.branotia.dataplatform.http;

public class ApiManage {
    public static String getUserOperation() {
        return null;
    }


    public static String getOtherVideoUrl() {
        return null;
    }

}
