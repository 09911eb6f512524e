package com.quarenia.common.uimanager.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对状态布局进行处理
 */
interface IStatusLayoutHelper {

    /**
     * 显示状态布局
     *
     * @param layoutView 当前状态布局
     * @return boolean true 显示状态布局
     */
    boolean showStatusLayout(View layoutView);

    /**
     * 恢复原有布局结构
     */
    boolean restoreLayout();

    /**
     * 获取父布局
     *
     * @return
     */
    ViewGroup getParentLayout();

    /**
     * 保存在用的布局
     *
     * @return
     */
    View getContentLayout();

    /**
     * 获取当前显示布局
     *
     * @return
     */
    View getCurrentLayout();

    /**
     * 释放掉所有的布局
     */
    void releaseAllView();

    /**
     * 获取上下文
     *
     * @return
     */
    Context getContext();
}
