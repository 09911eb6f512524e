package com.quarenia.common.uimanager.status;

import android.view.View;

/**
 * 类功能：针对空数据界面，点击后的操作接口
 */

public interface OnRetryActionListener {
    /**
     * 接口回调
     *
     * @param v
     */
    void onRetryAction(View v);
}
