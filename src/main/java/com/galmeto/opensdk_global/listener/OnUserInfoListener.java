package com.galmeto.opensdk_global.listener;

import com.galmeto.opensdk_global.bean.UserInfoBean;

/**
 * Callbacks for SK.getUserInfo; errCode is the network error code narrowed to int.
 */
public interface OnUserInfoListener {

    /**
     * 获取用户信息成功
     * @param result 用户信息实体
     */
    void onGetUserInfo (UserInfoBean result);
    /**
     * 获取用户信息失败
     * @param errCode 错误码
     * @param msg 错误信息
     */
    void onGetUserInfoError (int errCode, String msg);
}
