package com.quarenia.common.network.entity;

/**
 * code and msg stay 0 and null when the body lacks them.
 */
public class ResponseEntity {

    /**
     * The {code,msg} head of a server response, kept by TokenCheckException.
     */
    public int code;
    public String msg;
}
