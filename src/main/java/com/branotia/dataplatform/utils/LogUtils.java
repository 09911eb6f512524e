/*
 * Writes debug logs; msg + "" logs a null message as the text null.
 */
package com.branotia.dataplatform.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg + "");
    }
}
