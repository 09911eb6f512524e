package com.video.clip.whole.record.utils;

import androidx.annotation.StringRes;

import com.quarenia.common.utils.StringUtils;

/**
 * Resource lookups for the recorder, through the application context
 */
public class AppUtil {

    /**
     * Delegates to StringUtils, so the lookup does not need an Activity.
     */
    public static String getString(@StringRes int resId) {
        return StringUtils.getString(resId);
    }
}
