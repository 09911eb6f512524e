package com.branotia.shots.video.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内嵌游戏广告配置type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GameConfigType {

    /**
     * 夺宝游戏
     */
    int TREASURE_CHEST = 6;

    /**
     * 小游戏广告
     */
    int LITTER_GAME = 10;

    /**
     * 游戏中心广告
     */
    int GAME_CENTER = 11;

    /**
     * 游戏设置广告
     */
    int GAME_SETTING = 12;

    /**
     * 首页游戏广告
     */
    int HOME_GAME = 13;

    /**
     * 首页幻贝广告
     */
    int HUANBEI_AD = 14;

    /**
     * 多游广告
     */
    int DUO_YOU_GAME = 17;

}
