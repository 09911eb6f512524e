/*
 * Plain data holder for one ad slot's id, positions and integer switch.
 */
package com.branotia.shots.video.network.entity;

public class AdConfigEntity {

    public String ad_id;// 广告ID
    public String ad_position;// 广告位
    public String ad_show_position;// 广告显示位
    public int ad_switch;// 广告开关
}
