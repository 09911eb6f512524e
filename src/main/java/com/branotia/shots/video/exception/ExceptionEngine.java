/*
 * Converts any Throwable raised during a network call into the shared HttpException type, so
 * callers deal with one error shape. handleException chooses the path: an existing HttpException
 * is returned as is, and a Retrofit HTTP error gets a description looked up by its status code in
 * HttpCode. Every other throwable is classified by getExceptionCode, and that numeric code is then
 * used to fetch a description from ExceptionCode. The class keeps no state, so the methods can be
 * called in any order.
 */
package com.branotia.shots.video.exception;

import android.net.ParseException;

import com.quarenia.common.network.exception.ExceptionCode;
import com.quarenia.common.network.exception.FormatException;
import com.quarenia.common.network.exception.HttpException;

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

    /**
     * Returns the argument itself rather than a copy when it is already an HttpException, so
     * wrapping an error twice does not nest it.
     */
    public static HttpException handleException(Throwable e) {
        if (e instanceof HttpException) {
            return (HttpException) e;
        } else if (e instanceof retrofit2.HttpException) {
            // The Retrofit exception is wrapped whole, and its HTTP status picks the description.
            // For example, a 404 gives "The server cannot find the requested resource", while a
            // status with no entry in HttpCode gives a null description.
            retrofit2.HttpException ex = (retrofit2.HttpException) e;
            HttpException exception = new HttpException(ex);
            exception.setDesc(HttpCode.get(ex.code()));
            return exception;
        } else {
            // Non-HTTP failures get a local code plus a description keyed by that code; the
            // message is copied from the cause and may be null.
            int code = getExceptionCode(e);
            HttpException exception = new HttpException(e);
            exception.setCode(code);
            exception.setDesc(ExceptionCode.get(code));
            exception.setMessage(e.getMessage());
            return exception;
        }
    }

    /**
     * Checks run from top to bottom and the first match wins, so a subclass of SocketException
     * yields 1000 even if a later branch would also match it.
     */
    public static int getExceptionCode(Throwable e) {
        int code;
        if (e instanceof NetErrorException || e instanceof SocketException) {
            code = 1000;
        } else if (e instanceof ConnectTimeoutException) {
            code = 1001;
        } else if (e instanceof SocketTimeoutException) {
            code = 1002;
        } else if (e instanceof UnknownHostException) {
            code = 1003;
        } else if (e instanceof UnsupportedEncodingException) {
            code = 1004;
        } else if (e instanceof MalformedURLException) {
            code = 1006;
        } else if (e instanceof SSLHandshakeException) {
            code = 1007;
        } else if (e instanceof CertPathValidatorException) {
            code = 1008;
        } else if (e instanceof ClassCastException) {
            code = 1009;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            code = 1010;
        } else if (e instanceof FormatException) {
            code = 1011;
        } else if (e instanceof NullPointerException) {
            code = 1012;
        } else if (e instanceof ParseException) {
            code = 1013;
        } else if (e instanceof TokenCheckException) {
            code = 1014;
        } else {
            code = 9999;
        }
        return code;
    }

}
