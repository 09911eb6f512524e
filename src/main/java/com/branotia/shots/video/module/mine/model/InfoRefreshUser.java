/*
 * Plain holder of the type string naming which user information to refresh.
 */
package com.branotia.shots.video.module.mine.model;

/**
 * 刷新个人相关信息
 *
 */
public class InfoRefreshUser {

    //刷新类型
    public String type;

    public InfoRefreshUser(String type) {
        this.type = type;
    }
}
