/*
 * Base of both response beans: Gson fills code from errorCode or ErrTag, and isSuccess treats 0 as
 * success.
 */
package com.galmeto.opensdk_global.http;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    /**
     * 错误码，0 表示成功
     */
    @SerializedName(value = "errorCode", alternate = {"ErrTag"})
    public long code;
    /**
     * 错误信息
     */
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
