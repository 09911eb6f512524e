/*
 * Unchecked exception for a missing network, which ExceptionEngine maps to code 1000.
 */
package com.quarenia.common.network.exception;

/**
 * Describe: 网络错误
 */
public class NetErrorException extends RuntimeException {
    public NetErrorException() {
        super("The network is unavailable.");
    }
}
