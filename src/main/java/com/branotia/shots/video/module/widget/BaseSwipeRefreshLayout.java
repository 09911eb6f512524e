/*
 * A SwipeRefreshLayout whose spinner starts in app_theme_color.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branotia.shots.video.R;

/**
 * 应用主题色的下拉刷新
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        // Delegates to the two-argument constructor, so the color is applied on both construction
        // paths.
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_theme_color));
    }
}
