/*
 * Helpers for activities whose theme makes them translucent or floating. One helper reads those
 * two theme flags; the other uses reflection to set the orientation in the activity's private
 * ActivityInfo to unspecified.
 */
package com.quarenia.common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 上透明或浮动的 Activity 不能固定方向，否则创建时崩溃
 */
public class AndroidOUtil {

    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Indexes 0 and 1 follow the order of the attribute array. Either flag counts, and a
        // missing attribute reads as false.
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result;
    }

    /**
     * 把 Activity 的方向改为不指定
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing field or refused access, prints the trace and returns
            // false with the orientation unchanged.
            e.printStackTrace();
        }
        return false;
    }
}
