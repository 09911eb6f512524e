/*
 * Checked exception for proxy-cache failures; each constructor appends a fixed version suffix to
 * the message, and the cause-only form uses a generic message text.
 */
package com.branotia.videocache;

/**
 * Exception thrown by the proxy cache.
 */
public class ProxyCacheException extends Exception {
    private static final String LIBRARY_VERSION = ". Version: 2.3.1";

    public ProxyCacheException(String message) {
        super(message + LIBRARY_VERSION);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + LIBRARY_VERSION, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error" + LIBRARY_VERSION, cause);
    }
}
