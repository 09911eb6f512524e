package com.galmeto.opensdk_global.error;

/**
 * 授权时，SK反馈的错误码
 */
public enum SKError {
    /**
     * version to low or not installed
     */
    SK_VERSION_LOW(1001, "SK version to low or not installed"),
    /**
     * sdk not init yet!
     */
    SK_NOT_INIT(1002, "sdk not init yet!"),
    /**
     * user cancel
     */
    SK_OAUTH_CANCEL(1003, "user cancel");

    /**
     * Passed as errCode to the listeners together with msg; 1001 to 1003 are raised by the SDK
     * itself.
     */
    public int code;
    public String msg;

    SKError (int errCode, String errMsg) {
        this.code = errCode;
        this.msg = errMsg;
    }
}
