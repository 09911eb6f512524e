/*
 * Static lookups of device facts: OS release, brand, model, default locale, the Android ID setting
 * and a local IPv4 address, taken from the wifi connection first and then from the network
 * interfaces.
 */
package com.branotia.dataplatform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class DeviceUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDevicemModel() {
        return Build.MODEL;
    }

    /**
     * Language tag such as zh-CN.
     */
    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        // An empty country gives a tag ending in "-", as in "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The wifi address when on wifi, else the first IPv4 address of any other interface; null
     * when there is none.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled() && wifi.getConnectionInfo() != null) {
            int ip = wifi.getConnectionInfo().getIpAddress();
            // 0 means wifi is on but has no address, so the interface scan runs instead.
            if (ip != 0) {
                // The int holds the lowest octet in the lowest byte: 0x0100A8C0 gives 192.168.0.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
            }
        }
        try {
            // Any exception while listing interfaces is printed and the method falls through to
            // null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Skips loopback and IPv6 addresses; the first match in the platform's
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
