/*
 * Contract for an object that owns a single dialog: createDialog() builds it and getDialog()
 * returns it. The remaining methods set flags on the dialog, show or dismiss it, or query it.
 * onDestroy() releases what the provider holds.
 */
package com.quarenia.common.utils.loading;

import android.content.Context;

@SuppressWarnings("all")
public interface IDialogProvider<Dialog extends android.app.Dialog> {

    /**
     * 创建Dialog的子类
     */
    Dialog createDialog();

    /**
     * 获取Dialog的上下文
     */
    Context getContext();

    /**
     * 获取Dialog
     */
    Dialog getDialog();


    /**
     * 设置Dialog是否可以取消
     */
    void setCancelable(boolean cancelable);

    /**
     * 设置Dialog是否能在点击外部取消
     */
    void setCanceledOnTouchOutside(boolean cancel);

    /**
     * 展示Dialog
     */
    void show();


    /**
     * 设置Dialog的Message
     */
    void setMessage(CharSequence message);

    /**
     * 取消Dialog的展示
     */
    void dismiss();

    /**
     * 获取Dialog当前的状态
     */
    boolean isShowing();

    /**
     * 释放资源
     */
    void onDestroy();
}
