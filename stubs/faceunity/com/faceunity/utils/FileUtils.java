// Stand-in for FaceUnity's SDK demo FileUtils: where effect bundles are kept on the device.
package com.faceunity.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** The folder of one effect type, ending with a separator. */
    public static String getEffectPath(Context context, int type) {
        return new File(context.getExternalFilesDir(null), "effect" + File.separator + type).getAbsolutePath() + File.separator;
    }

    public static String getEffectFileName(String bundleName) {
        return bundleName + ".bundle";
    }

    public static File getEffectFile(Context context, int type, String bundleName) {
        return new File(getEffectPath(context, type), getEffectFileName(bundleName));
    }

    /** Whether the file is there and not empty; when it is not, its folder is made ready for it. */
    public static boolean checkFileExistsOrCreate(String path, String fileName) {
        File file = new File(path, fileName);
        if (file.exists() && file.length() > 0) return true;
        file.getParentFile().mkdirs();
        return false;
    }
}
