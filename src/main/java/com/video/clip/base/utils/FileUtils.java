package com.video.clip.base.utils;

import android.content.Context;

import com.quarenia.common.constants.StaticFinalValues;

import java.io.File;

/**
 * Paths of the recorder's temporary files
 */
public class FileUtils {

    /**
     * The mp4 file of one recorded part (or of a merge), named name, in the record folder, which is
     * made if missing
     */
    public static String getRecorderTempPart(Context context, String name) {
        // The folder is made on demand. The same name always gives the same path, and .mp4 is
        // appended, so name carries no extension.
        File dir = new File(StaticFinalValues.getTempVideoRecordPath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".mp4").getAbsolutePath();
    }
}
