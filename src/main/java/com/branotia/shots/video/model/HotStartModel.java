/*
 * Stores, in shared preferences under a single key, when a box was last opened, and tells whether
 * an hour has passed since then. Callers check hascheckOpenBoxUpdate, then save the current time
 * with saveOpenBoxTimeStampUpdate so the next hour is counted from then.
 */
package com.branotia.shots.video.model;

import com.quarenia.common.utils.SpUtils;

public class HotStartModel {
    private HotStartModel() {
    }

    private static HotStartModel instance = new HotStartModel();

    public static HotStartModel getInstance() {
        return instance;
    }

    public static final String ACTIVITY_ALTERBOX = "hot_star_alterbox";

    /**
     * 保存时间戳
     *
     */
    public void saveOpenBoxTimeStampUpdate(long startTime) {
        SpUtils.put(ACTIVITY_ALTERBOX, startTime);
    }

    /**
     * 获取时间戳
     *
     */
    public long getOpenBoxTimeStampUpdate() {
        // Until something is saved, this returns the default 0.
        return (long) SpUtils.get(ACTIVITY_ALTERBOX, 0l);
    }

    /**
     * 距上次保存的时间戳是否已超过1小时
     *
     */
    public boolean hascheckOpenBoxUpdate() {
        long startTime = getOpenBoxTimeStampUpdate();
        long currentTime = System.currentTimeMillis();
        // 1小时进行一次更新
        if (currentTime - startTime >= 60 * 60 * 1000) {
            return true;
        }
        return false;
    }
}
