/*
 * Converts dp and sp to pixels, adding 0.5 before truncating so that results round: 10 dp at
 * density 2.75 gives 28 px. The sp conversion uses scaledDensity, which follows the font size.
 */
package com.torrotor.emojiconview.util;

import android.content.Context;

/**
 * dp、sp 与 px 换算，以及屏幕高度
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
