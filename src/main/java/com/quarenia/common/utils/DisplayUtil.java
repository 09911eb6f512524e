/*
 * Converts dp and sp to pixels and reads the screen size from display metrics. The density
 * conversions round by adding 0.5 before truncating; for example, 10dp at density 2.75 is 27.5,
 * which gives 28. dp2px(float) uses the system Resources rather than an app Context.
 */
package com.quarenia.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp、sp 与 px 换算，以及屏幕宽高
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(int dip) {
        return dp2px(dip);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
