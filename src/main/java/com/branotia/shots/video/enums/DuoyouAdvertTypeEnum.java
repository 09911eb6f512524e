package com.branotia.shots.video.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 查询哪种多游广告类型游戏
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DuoyouAdvertTypeEnum {
    /**
     * 全部游戏
     */
    int ALL_GAME = 0;

    /**
     * 大型游戏
     */
    int LARGE_GAME = 1;

    /**
     * 休闲游戏
     */
    int CASUAL_GAME = 2;

}
