/*
 * Resolves and creates a subdirectory of the app's cache storage, returning its absolute path, or
 * null when it cannot be used.
 */
package com.branotia.shots.video.debugtool.utils;

import com.branotia.shots.video.VideoShotsApp;

import java.io.File;

public class DebugUtils {
    public static String getMTRootDirs(String subDir) {

        // Prefer the external cache dir, fall back to the internal cache dir.
        File dir = VideoShotsApp.getAppContext().getExternalCacheDir();
        // A non-null external dir decides the result even when getFilePath returns null for it;
        // the internal cache is tried only when there is no external dir.
        if (dir != null)
            return getFilePath(dir, subDir);

        dir = VideoShotsApp.getAppContext().getCacheDir();
        if (dir != null)
            return getFilePath(dir, subDir);

        return null;
    }

    private static String getFilePath(File dir, String subDir) {
        dir = new File(dir, subDir);
        if (!(dir.exists()))
            dir.mkdirs();

        if (dir.canRead() && dir.canWrite())
            return dir.getAbsolutePath();

        return null;
    }
}
