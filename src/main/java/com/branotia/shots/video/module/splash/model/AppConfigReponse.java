/*
 * Holds a response code, a message and a list of AppConfigBean entries.
 */
package com.branotia.shots.video.module.splash.model;

import java.util.List;

public class AppConfigReponse {
    public int code;
    public String msg;
    public List<AppConfigBean> data;
}
