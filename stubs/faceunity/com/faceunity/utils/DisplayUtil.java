// Stand-in for FaceUnity's SDK demo DisplayUtil: screen sizes.
package com.faceunity.utils;

import android.content.Context;

public class DisplayUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
