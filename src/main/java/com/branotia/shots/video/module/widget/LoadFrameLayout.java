/*
 * A FrameLayout with no added behaviour; its two constructors only pass through, so it can be
 * built in code or inflated from XML.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页容器
 */
public class LoadFrameLayout extends FrameLayout {

    public LoadFrameLayout(Context context) {
        super(context);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
