package com.branotia.dataplatform.utils;

import android.content.Context;

/**
 * Screen size in pixels and density in dpi, as the data platform headers want them.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensity(Context context) {
        // An int dpi, e.g. 440, not the float scale that dip2px uses.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 to round to nearest: 10dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
