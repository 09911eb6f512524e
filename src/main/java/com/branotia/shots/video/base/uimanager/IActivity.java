/*
 * Lists what a screen exposes to the shared UI layer: refresh layout, content view, layout id,
 * UIManager, a loadData hook and inherited retry callbacks.
 */
package com.branotia.shots.video.base.uimanager;

import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.base.uimanager.status.OnRetryActionListener;

public interface IActivity extends OnRetryActionListener {

    /**
     * 获取刷新的布局
     */
    XRefreshView getRefreshLayout();

    /**
     * 获取布局
     */
    View getContentView();

    int getContentLayoutId();

    UIManager getUIManager();

    /**
     * 加载数据
     */
    void loadData();
}
