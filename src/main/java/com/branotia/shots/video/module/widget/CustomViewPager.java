/*
 * A plain ViewPager with the two standard constructors and no changed behaviour.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 选音乐页面的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructor lets the pager be declared in layout XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
