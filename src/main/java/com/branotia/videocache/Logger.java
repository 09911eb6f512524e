/*
 * Writes proxy cache messages to Android's error log, under ProxyCache unless the caller passes
 * its own tag.
 */
package com.branotia.videocache;

import android.util.Log;

/**
 * Logger for the proxy cache.
 */
public final class Logger {

    private static final String TAG = "ProxyCache";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
