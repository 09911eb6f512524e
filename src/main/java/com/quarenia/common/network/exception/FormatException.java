package com.quarenia.common.network.exception;

/**
 * Describe: 数据格式错误; ExceptionEngine maps it to code 1011.
 */
public class FormatException extends RuntimeException {
    /**
     * Unchecked, so parsing code can throw it without a throws clause.
     */
    public FormatException(String message) {
        super(message);
    }
}
