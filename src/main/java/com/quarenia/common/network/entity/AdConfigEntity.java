package com.quarenia.common.network.entity;

public class AdConfigEntity {

    //ad_position为1单图在顶部、2为底部为banner广告、3底部为文字显示贴片广告、4为列表广告、5为启动广告
    public int ad_switch;   //广告是否显示  0 正常不展示  1正常展示
    /**
     * Several positions come as one comma separated string and must be split by the reader.
     */
    public String ad_show_position;  // 展示在那几个位置,如果多个用逗号分隔
    public String ad_position;    // 广告位置
    public String ad_id;
}
