/*
 * Provides two static helpers for the player. One maps the active connection onto the class's
 * network constants; the other formats a millisecond value for the time labels.
 */
package com.branotia.shots.video.ijkPlayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 播放器工具类
 */
public class PlayerUtils {

    public static final int NO_NETWORK = 0;
    public static final int NETWORK_ETHERNET = 2;
    public static final int NETWORK_WIFI = 3;
    public static final int NETWORK_MOBILE = 4;
    public static final int NETWORK_UNKNOWN = -1;

    /**
     * 当前网络类型
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Three cases give NO_NETWORK: a missing connectivity service, no active network, or a
        // network that is not connected. Any type other than Wi-Fi, Ethernet or mobile gives
        // NETWORK_UNKNOWN.
        if (info == null || !info.isConnected()) return NO_NETWORK;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /**
     * 毫秒转为 mm:ss 或 h:mm:ss
     */
    public static String stringForTime(long timeMs) {
        // Integer division drops leftover milliseconds. Example: 3725000 ms is 3725 s, which gives
        // 1 h, 2 min, 5 s and prints 1:02:05. 65000 ms has no hours and prints 01:05, while 999 ms
        // prints 00:00.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
