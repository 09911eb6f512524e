// Replacement for the EaseUI kit's (io.hyphenate:ease-im-kit) LogUtil: the kit's log lines.
package com.hyphenate.easeui.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "EaseUI";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
