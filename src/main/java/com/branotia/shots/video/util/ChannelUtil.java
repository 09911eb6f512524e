/*
 * Resolves the app's channel string. getChannel returns the value stored through SPUtilsKt under
 * CHANNEL_KEY. Only when that value is empty does it scan the APK for a META-INF entry starting
 * with the key, and then it stores what it finds. The channel is the entry-name text after the
 * first underscore, or the channel_value_release resource when no entry matches. getChannelLevel
 * picks one underscore-separated part of it.
 */
package com.branotia.shots.video.util;

import com.quarenia.common.utils.StringUtils;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.branotia.shots.video.R;
import com.branotia.shots.video.VideoShotsApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    private static final String CHANNEL_KEY = "cztchannel";

    public static String getChannel() {
        String channel = (String) SPUtilsKt.get(CHANNEL_KEY, "");
        if (TextUtils.isEmpty(channel)) {
            channel = getChannelFromApk(CHANNEL_KEY);
            SPUtilsKt.put(CHANNEL_KEY, channel);
        }
        return channel;
    }

    /**
     * 获取对应层级渠道号
     *
     * @param level 第几级
     * @return 渠道号
     */
    public static String getChannelLevel(int level) {
        // Levels are zero-based and must not be negative; e.g. "abc_def" gives "abc" for 0, "def"
        // for 1 and null for 2.
        String[] channels = getChannel().split("_");
        return (level < channels.length) ? channels[level] : null;
    }

    /**
     * 从APK的META-INF目录中获取渠道名
     *
     * @param channel 渠道KEY
     * @return 渠道号
     */
    private static String getChannelFromApk(String channel) {
        //从ApplicationInfo中获取APK路径
        ApplicationInfo appInfo = VideoShotsApp.getAppContext().getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        //注意这里：默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channel;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry in archive order with this prefix wins.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For "META-INF/cztchannel_abc_def", split[0] is "META-INF/cztchannel", so the substring
        // after it and one underscore is "abc_def"; no match leaves ret empty with a single split
        // part, so the resource fallback below applies.
        String[] split = ret.split("_");
        String channelName = "";
        if (split != null && split.length >= 2) {
            channelName = ret.substring(split[0].length() + 1);
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = StringUtils.getString(R.string.channel_value_release);
        }
        return channelName;
    }
}
