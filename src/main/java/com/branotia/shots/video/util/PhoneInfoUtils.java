/*
 * Reads two device identifiers: the hardware serial and the ANDROID_ID from Settings.Secure.
 */
package com.branotia.shots.video.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneInfoUtils {

    /**
     * 设备序列号; "unknown" where the system does not give it to apps.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSN() {
        try {
            // From API 26, getSerial needs the phone-state permission and throws SecurityException
            // without it; the catch turns that into Build.UNKNOWN.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
