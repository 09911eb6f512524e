/*
 * Holds the reporting settings (debug mode, device identifiers, app key, version, channel and user
 * id) and copies each identifying value into the shared ConfigurationModel singleton as it is set.
 * Values arrive through the full constructor or through the chained setters. Each setter stores
 * the value locally, pushes it to ConfigurationModel and returns this. Because ConfigurationModel
 * is shared, it holds whatever value any Configuration wrote last. The no-argument constructor
 * only selects release mode and leaves every other field null until setters run.
 */
package com.branotia.dataplatform.utils;

import com.branotia.dataplatform.model.ConfigurationModel;

public final class Configuration {
    private DebugMode mDebugMode;

    private String ctid;

    private String oaid;

    private String uuid;
    // 上报的app key
    private String appKey;
    // app版本号
    private String appVersion;
    // 上报的渠道值
    private String appChannel;
    // 用户的id，可选上传，如果用户登录的情况上传，没有登录的情况，将该值赋值为空
    private String userId;

    /**
     * Debug mode is kept only locally, while every other argument is also copied into
     * ConfigurationModel below.
     */
    public Configuration(DebugMode debugMode, String ctid, String oaid, String uuid, String userId, String version, String channel){
        mDebugMode = debugMode;
        this.appVersion = version;
        this.appChannel = channel;
        this.userId = userId;

        this.ctid = ctid;
        this.oaid = oaid;
        this.uuid = uuid;

        ConfigurationModel.getInstance().setOaid(oaid);
        ConfigurationModel.getInstance().setCtid(ctid);
        ConfigurationModel.getInstance().setUUID(uuid);
        // This constructor takes no app key, so this pushes the still-null appKey field and
        // replaces any key already stored in ConfigurationModel; call appKey(...) afterwards to
        // set one.
        ConfigurationModel.getInstance().setAppKey(appKey);
        ConfigurationModel.getInstance().setUserId(userId);
        ConfigurationModel.getInstance().setAppVersion(version);
        ConfigurationModel.getInstance().setAppChannel(channel);
    }

    public Configuration() {
        mDebugMode = DebugMode.ReleaseMode;
    }

    /**
     * Only changes this object's mode; unlike the other setters, nothing is pushed to
     * ConfigurationModel.
     */
    @Deprecated
    public Configuration debugOn() {
        mDebugMode = DebugMode.DebugMode;
        return this;
    }

    @Deprecated
    public Configuration debugOff() {
        mDebugMode = DebugMode.ReleaseMode;
        return this;
    }

    /**
     * Each call overwrites the shared ConfigurationModel value, so with several Configuration
     * objects the most recent call wins.
     */
    public Configuration appKey(String appKey) {
        this.appKey = appKey;
        ConfigurationModel.getInstance().setAppKey(this.appKey);
        return this;
    }

    public Configuration appVersion(String version) {
        this.appVersion = version;
        ConfigurationModel.getInstance().setAppVersion(this.appVersion);
        return this;
    }

    public Configuration appChannel(String channel) {
        this.appChannel = channel;
        ConfigurationModel.getInstance().setAppChannel(this.appChannel);
        return this;
    }

    public Configuration userId(String userId) {
        this.userId = userId;
        ConfigurationModel.getInstance().setUserId(this.userId);
        return this;
    }

    /**
     * This class has no getters for oaid, uuid or ctid; those three are readable only through
     * ConfigurationModel.
     */
    public Configuration oaid(String oaid) {
        this.oaid = oaid;
        ConfigurationModel.getInstance().setOaid(this.oaid);
        return this;
    }

    public Configuration uuid(String uuid) {
        this.uuid = uuid;
        ConfigurationModel.getInstance().setUUID(this.uuid);
        return this;
    }

    public Configuration ctid(String ctid) {
        this.ctid = ctid;
        ConfigurationModel.getInstance().setCtid(this.ctid);
        return this;
    }

    public DebugMode getDebugMode() {
        return mDebugMode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getUserId() {
        return userId;
    }
}
