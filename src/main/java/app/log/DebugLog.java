/*
 * Writes debug-level messages to the Android log only while the SDK instance reports debug mode.
 */
package app.log;

import android.util.Log;

import com.galmeto.opensdk_global.SK;

public class DebugLog {

    /**
     * 调试模式下打印log
     */
    public static void log(String tag, String msg) {
        if (SK.instance().isDebug()) {
            Log.d(tag, msg);
        }
    }
}
