package com.branotia.shots.video.module.splash.model;

/**
 * One entry of the app config list that AppConfigReponse carries in its data field.
 */
public class AppConfigBean {
}
