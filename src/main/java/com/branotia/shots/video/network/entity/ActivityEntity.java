/*
 * Plain data holder for an entry icon address and an interval value.
 */
package com.branotia.shots.video.network.entity;

public class ActivityEntity {

    public String url;// 入口Icon地址
    public int timeInterval;// 间隔时间
}
