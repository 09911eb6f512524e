package com.quarenia.common.uimanager.status;

import android.content.Context;
import android.view.View;

/**
 * 此类包含用来操作界面状态的方法
 */
interface IStatusLayoutManager {
    /**
     * 显示数据加载界面
     * @return true 显示加载布局
     */
    boolean showLoadingLayout();

    /**
     * 显示无数据界面
     * @return true 显示无数据布局
     */
    boolean showEmptyLayout();

    /**
     * 显示Content界面
     * @return true 显示Content布局
     */
    boolean showContentLayout();

    /**
     * 显示无网络界面
     * @return true 显示无网络布局
     */
    boolean showNetworkErrorLayout();

    /**
     * 显示无登录界面
     * @return true 现实无登录布局
     */
    boolean showNotLoginLayout();

    /**
     * 恢复状态
     */
    boolean restoreLayout();

    /**
     * 获取上下文
     * @return
     */
    Context getContext();

    /**
     * Shows the given view as the status layout, for example a custom empty view. Returns true
     * when it is shown.
     */
    boolean showStatusLayout(View customNullDataView);

    /**
     * 获取特定视图
     * @return
     */
    View getContentLayout();

    /**
     * The layout now on screen, which is either the content layout or one of the status layouts.
     */
    View getCurrentLayout();

    View getEmptyLayout();

    View getNetworkErrorLayout();

    View getLoadingLayout();

    /**
     * 释放资源
     */
    void releaseStatusLayouts();

    /**
     * Sets the helper that swaps the status views into the parent layout.
     */
    void setStatusLayoutHelper(IStatusLayoutHelper statusLayoutHelper);

}
