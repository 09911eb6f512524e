package com.quarenia.common.uimanager;

import android.view.View;

import com.quarenia.common.uimanager.status.OnRetryActionListener;

/**
 * Description: Activity 事件监听类
 */
public interface IActivity extends OnRetryActionListener {

    /**
     * 获取当前主要显示的View
     *
     * @return
     */
    View getContentView();

    /**
     * 获取Activity布局文件ID
     *
     * @return
     */
    int getContentLayoutId();

    /**
     * 加载网络数据
     */
    void loadData();

    /**
     * 获取UI管理器
     *
     * @return
     */
    UIManager getUIManager();
}
