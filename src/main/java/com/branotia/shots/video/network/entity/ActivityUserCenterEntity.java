package com.branotia.shots.video.network.entity;

/**
 * Activity entry in the user center.
 */
public class ActivityUserCenterEntity {

    public String gif;// gif地址
    public String title;// 标题
    public String background;// 背景图片地址
    public String url;// 入口
}
