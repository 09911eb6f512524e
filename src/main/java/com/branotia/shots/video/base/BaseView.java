package com.branotia.shots.video.base;

import android.content.Context;

/**
 * MVP 中的 View
 */
public interface BaseView {

    /**
     * Context of the view; the only member every view must supply.
     */
    Context getContext();
}
