/*
 * An unchecked exception with a fixed message, which ExceptionEngine maps to code 1000.
 */
package com.branotia.shots.video.exception;

public class NetErrorException extends RuntimeException {

    public NetErrorException() {
        super("The network is unavailable.");
    }

}
