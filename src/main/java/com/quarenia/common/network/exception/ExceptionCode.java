/*
 * Maps the numeric codes given to local failures to short English descriptions. The table is
 * filled once in the static block and only read afterwards. Codes 1000 to 1003 are the ones
 * HttpException.isNetworkError treats as network errors.
 */
package com.quarenia.common.network.exception;

import android.util.SparseArray;

/**
 * Describe: codes that ExceptionEngine gives to local errors, and their description
 */
public final class ExceptionCode {

    private static final SparseArray<String> EXCEPTION_CODE_MAP;
    static {
        EXCEPTION_CODE_MAP = new SparseArray<>();
        EXCEPTION_CODE_MAP.put(1000, "The network is unavailable"); // 网络错误
        EXCEPTION_CODE_MAP.put(1001, "Connection timed out"); // 连接超时
        EXCEPTION_CODE_MAP.put(1002, "Network timeout"); // 网络超时
        EXCEPTION_CODE_MAP.put(1003, "Unknown host"); // 域名解析失败
        EXCEPTION_CODE_MAP.put(1004, "Unsupported encoding"); // 编码错误
        EXCEPTION_CODE_MAP.put(1006, "Malformed url"); // url错误
        EXCEPTION_CODE_MAP.put(1007, "SSL handshake failed"); // 证书握手失败
        EXCEPTION_CODE_MAP.put(1008, "Certificate validation failed"); // 证书验证失败
        EXCEPTION_CODE_MAP.put(1009, "Type cast error"); // 类型转换错误
        EXCEPTION_CODE_MAP.put(1010, "Data parse error"); // 解析错误
        EXCEPTION_CODE_MAP.put(1011, "Data format error"); // 格式错误
        EXCEPTION_CODE_MAP.put(1012, "Null data"); // 空指针
        EXCEPTION_CODE_MAP.put(1013, "Parse error"); // 解析错误
        EXCEPTION_CODE_MAP.put(1014, "Token check failed"); // token校验失败
        EXCEPTION_CODE_MAP.put(9999, "Unknown error"); // 未知错误
    }

    /**
     * Returns the description for code, or null for a code not in the table, as SparseArray.get
     * does for missing keys. For example, get(1001) gives "Connection timed out" and get(500)
     * gives null.
     */
    public static String get(int code) {
        return EXCEPTION_CODE_MAP.get(code);
    }
}
