/*
 * Turns any Throwable from a request into the app's HttpException with a code and a description.
 * An HttpException of the app's own passes through unchanged. A Retrofit HttpException is wrapped
 * and described by HttpCode from its HTTP status. Anything else is classified by getExceptionCode
 * and described by ExceptionCode, keeping the original message.
 */
package com.quarenia.common.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ExceptionEngine {

    public static HttpException handleException(Throwable t) {
        //如果是自己封装的异常，直接返回
        if (t instanceof HttpException) {
            return (HttpException) t;
        }
        //服务器返回错误转换错误
        if (t instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) t;

            HttpException exception = new HttpException(httpException);
            // The description comes from the HTTP status, so 404 gets HttpCode's text for 404,
            // while a status missing from that table, such as 418, gets null.
            exception.setDesc(HttpCode.get(httpException.code()));
            return exception;
        }
        //通过code码转换异常错误
        int code = getExceptionCode(t);

        HttpException exception = new HttpException(t);
        exception.setCode(code);
        exception.setDesc(ExceptionCode.get(code));
        exception.setMessage(t.getMessage());
        return exception;
    }

    /**
     * Checks run top to bottom and the first matching type wins, so the order decides the code for
     * subclasses; an UnknownHostException yields 1003, and an unmatched IllegalStateException
     * yields 9999.
     */
    public static int getExceptionCode(Throwable t) {
        int errorCode = 9999;
        //如果是网络错误的异常标识为网络错误
        if (t instanceof NetErrorException) {
            errorCode = 1000;
        } else if (t instanceof SocketException) {
            errorCode = 1000;
        } else if (t instanceof ConnectTimeoutException) {
            errorCode = 1001;
        } else if (t instanceof SocketTimeoutException) {
            //网络超时
            errorCode = 1002;
        } else if (t instanceof UnknownHostException) {
            errorCode = 1003;
        } else if (t instanceof UnsupportedEncodingException) {
            errorCode = 1004;
        } else if (t instanceof MalformedURLException) {
            errorCode = 1006;
        } else if (t instanceof SSLHandshakeException) {
            errorCode = 1007;
        } else if (t instanceof CertPathValidatorException) {
            errorCode = 1008;
        } else if (t instanceof ClassCastException) {
            errorCode = 1009;
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            errorCode = 1010;
        } else if (t instanceof FormatException) {
            errorCode = 1011;
        } else if (t instanceof NullPointerException) {
            errorCode = 1012;
        } else if (t instanceof ParseException) {
            errorCode = 1013;
        } else if (t instanceof TokenCheckException) {
            errorCode = 1014;
        } else {
            errorCode = 9999;
        }
        return errorCode;
    }
}
