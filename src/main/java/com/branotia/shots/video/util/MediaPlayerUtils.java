/*
 * Reads an audio file's duration in milliseconds by preparing a throwaway MediaPlayer
 * synchronously; it returns 0 for an empty path or an IOException.
 */
package com.branotia.shots.video.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

public class MediaPlayerUtils {
    /**
     * 获取音频长度
     * @param str 要操作的文件
     * @return 音频时长（毫秒），失败时为0
     */
    public static long getMediaPlayerDuration(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        long m = 0;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(str);
            mp.prepare();
            //单位为毫秒
            m = mp.getDuration();
            return m;
        } catch (IOException e) {
            e.printStackTrace();
            return m;
        } finally {
            // Runs after the return value is fixed, so the player is released both on success and
            // on IOException.
            mp.release();
        }
    }
}
