/*
 * Measures and clears the app's cache folders: the internal cache always, and the external one
 * only while external storage reports mounted. Sizes are summed recursively over files and
 * formatted as text. Clearing deletes recursively but keeps the top folders.
 */
package com.branotia.shots.video.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小和清理: the app's internal and external cache folders.
 */
public class DataCleanUtils {

    /**
     * Total in bytes across both cache folders.
     */
    public static long getTotalCacheSizeL(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getTotalCacheSizeL(context));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // Deletes what is inside; the folder itself stays.
    private static void deleteDir(File dir) {
        // A null directory or an unreadable listing ends quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteDir(child);
            // Failed deletions are ignored. A subdirectory can only be deleted after its contents
            // are gone, which is why the recursion runs first.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // Only file lengths are summed; directory entries themselves add nothing.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /**
     * e.g. "0KB", "512.0KB", "1.5MB", "2.0GB"
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) return "0KB";
        // 1536 bytes gives 1.5 and "1.5KB", and 3145728 bytes gives "3.0MB". Formatting uses the
        // default locale, so the decimal separator can be a comma.
        if (kb < 1024) return String.format("%.1fKB", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format("%.1fMB", mb);
        return String.format("%.1fGB", mb / 1024);
    }
}
