package com.branotia.shots.video.base.uimanager.status;

import android.view.View;

/**
 * 布局改变监听
 */

public interface OnStatusLayoutChangedListener {
    /**
     * 布局状态发生改变时回调
     *
     * @param statusView 当前的状态布局
     */
    void onStatusLayoutChanged(View statusView);
}
