package com.branotia.shots.video.base.uimanager.status;

/**
 *
 * 描述:加载超时监听
 *
 */

public interface OnLoadingOverTimeListener {

    /**
     * 加载超时回调
     */
    void onLoadingOverTime();

}
