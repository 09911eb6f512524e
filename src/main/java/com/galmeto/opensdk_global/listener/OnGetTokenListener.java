package com.galmeto.opensdk_global.listener;

import com.galmeto.opensdk_global.bean.TokenBean;

/**
 * Token回调
 */
public interface OnGetTokenListener {
    /**
     * 成功
     *
     * @param bean token实体
     */
    void onGetToken (TokenBean bean);
    /**
     * 失败
     * @param errCode 错误码
     * @param errMsg  错误码为系统内错误码，{@link com.galmeto.opensdk_global.error.SKError}
     *                错误码为返回错误码，同网络请求错误码
     */
    void onGetTokenFailed (int errCode, String errMsg);
}
