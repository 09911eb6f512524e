package com.branotia.shots.video.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 横竖屏观看模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WatchModelEnum {

    /**
     * 横屏观看模式
     */
    int WATCH_HORIZONTAL = 0;

    /**
     * 竖屏观看
     **/
    int WATCH_VERTICAL = 1;
}
