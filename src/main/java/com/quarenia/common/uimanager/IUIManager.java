package com.quarenia.common.uimanager;

import android.content.Context;

import com.quarenia.common.network.exception.HttpException;
import com.quarenia.common.uimanager.status.StatusLayoutManagerProvider;

/**
 *
 * 此类包含用来操作界面状态的方法
 */
public interface IUIManager {

    /**
     * 显示加载 dialog
     */
    void showLoadingDialog();

    /**
     * 显示加载 dialog
     */
    void showLoadingDialog(boolean cancelable);

    /**
     * 显示加载 dialog
     */
    void showLoadingDialog(CharSequence message, boolean cancelable);

    /**
     * 隐藏加载 dialog
     */
    void hideLoadingDialog();

    /**
     * 显示数据加载界面
     */
    void showLoadingLayout();

    /**
     * 显示无数据界面
     */
    void showEmptyLayout();

    /**
     * 显示Content界面
     */
    void showContentLayout();

    /**
     * 显示无网络界面
     */
    void showNetworkErrorLayout();

    /**
     * 显示无登录界面
     */
    void showNotLoginLayout();

    /**
     * 恢复状态
     */
    void restoreLayout();


    /**
     * 获取UI管理器上下文
     *
     * @return Context
     */
    Context getContext();

    /**
     * 添加状态布局视图
     *
     * @param provider
     */
    void attachStatusLayoutManager(StatusLayoutManagerProvider provider);

    /**
     * 释放操作
     */
    void onDestroy();

    /**
     * 统一处理错误
     *
     * @param e
     */
    void handleException(HttpException e);

}
