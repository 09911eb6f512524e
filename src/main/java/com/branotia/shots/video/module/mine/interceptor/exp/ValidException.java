/*
 * Defines an unchecked exception that carries only a detail message, so methods can throw it
 * without a throws clause.
 */
package com.branotia.shots.video.module.mine.interceptor.exp;

public class ValidException extends RuntimeException {

    public ValidException(String detailMessage) {
        super(detailMessage);
    }

}
