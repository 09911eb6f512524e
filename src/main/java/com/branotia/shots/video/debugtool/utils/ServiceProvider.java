/*
 * Static accessors for the H5, login and API deployment strings, each returning a fixed literal.
 */
package com.branotia.shots.video.debugtool.utils;

public class ServiceProvider {

    public static String getH5Deployment() {
        return "";
    }

    public static String getLoginDeployment() {
        return "";
    }

    public static String getApiDeployment() {
        return "";
    }

}
