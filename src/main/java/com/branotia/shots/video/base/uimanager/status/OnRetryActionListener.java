package com.branotia.shots.video.base.uimanager.status;

import android.view.View;

/**
 *
 * 状态布局：重试回调接口
 *
 */

public interface OnRetryActionListener {
    /**
     * 重试回调
     *
     * @param statusLayoutView 重试时所在的状态布局
     *
     */
    void onRetryAction(View statusLayoutView);
}
