package com.quarenia.common.uimanager.status;

import android.view.View;

/**
 * 类功能：针对改变状框的事件通知
 */

public interface OnStatusLayoutChangedListener {

    /**
     * 接口回调
     */
    void onStatusLayoutChanged(View statusLayout);
}
