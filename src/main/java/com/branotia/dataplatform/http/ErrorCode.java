/*
 * Result codes: 0 marks a successful request and -1 a network error.
 */
package com.branotia.dataplatform.http;

public class ErrorCode {

    /**
     * 请求成功
     */
    public static final int SUCCESS = 0;
    /**
     * Net Error
     */
    public static final int ERROR = -1;
}
