/*
 * Process-wide store of identity, app and screen values, created lazily by a synchronized
 * getInstance. Setters keep raw values, converting screen numbers to strings, and every getter but
 * getSessionId passes its value through orEmpty. The session id is a random UUID from construction
 * and is replaced on each updateSessionId call.
 */
package com.branotia.dataplatform.model;

import java.util.UUID;

/**
 * The values every data platform request carries in its headers (see CTRequestInterceptor).
 */
public class ConfigurationModel {
    /**
     * Written and read only inside the synchronized getInstance.
     */
    private static ConfigurationModel instance;

    private String ctid;
    private String oaid;
    private String uuid;
    private String appKey;
    private String appVersion;
    private String appChannel;
    private String userId;
    /**
     * Set at construction and only replaced by another UUID, so it is never null and skips
     * orEmpty.
     */
    private String sessionId = UUID.randomUUID().toString();
    private String screenWidth;
    private String screenHeight;
    private String density;

    public static synchronized ConfigurationModel getInstance() {
        if (instance == null) {
            instance = new ConfigurationModel();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ConfigurationModel() {
    }

    /**
     * A new session starts when the app comes back after a while in the background (LifecycleHelper).
     */
    public void updateSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    // Header values must not be null, so a value never set reads as "".
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getCtid() {
        return orEmpty(ctid);
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getOaid() {
        return orEmpty(oaid);
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getUuid() {
        return orEmpty(uuid);
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getAppKey() {
        return orEmpty(appKey);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppVersion() {
        return orEmpty(appVersion);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppChannel() {
        return orEmpty(appChannel);
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getUserId() {
        return orEmpty(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getScreenWidth() {
        return orEmpty(screenWidth);
    }

    public void setScreenWidth(int screenWidth) {
        // Stored as decimal text: 1080 becomes "1080".
        this.screenWidth = String.valueOf(screenWidth);
    }

    public String getScreenHeight() {
        return orEmpty(screenHeight);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = String.valueOf(screenHeight);
    }

    public String getDensity() {
        return orEmpty(density);
    }

    public void setDensity(float density) {
        // String.valueOf on a float keeps the decimal point: 3f becomes "3.0".
        this.density = String.valueOf(density);
    }
}
