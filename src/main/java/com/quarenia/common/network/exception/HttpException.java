package com.quarenia.common.network.exception;

/**
 * Describe: the one error type callers handle; ExceptionEngine fills in code and description.
 */
public class HttpException extends Exception {

    private int code;
    private String desc;
    private String message;

    /**
     * A server error keeps its http status as code.
     */
    public HttpException(retrofit2.HttpException e) {
        super(e);
        this.code = e.code();
        this.message = e.message();
    }

    /**
     * code stays 0, so isNetworkError is false until setCode is called.
     */
    public HttpException(Throwable t) {
        super(t);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns only this class's own field. It is null unless set, even when the wrapped cause has
     * a message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 1000-1003: no network, connect timeout, socket timeout, unknown host (see ExceptionCode).
     */
    public boolean isNetworkError() {
        return code >= 1000 && code <= 1003;
    }
}
