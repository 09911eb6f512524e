/*
 * Contract for a provider that builds, configures, shows and releases one dialog on behalf of a
 * screen.
 */
package com.branotia.shots.video.base.uimanager.loading;

import android.content.Context;

/**
 * dialog provider
 */
public interface IDialogProvider<Dialog extends android.app.Dialog> {
	
	/**
	 * 获得上下文
	 */
	Context getContext();
	
	/**
	 * BaseDialogProvider builds this on demand from createDialog.
	 */
	Dialog getDialog();
	
	/**
	 * 创建对话框
	 */
	Dialog createDialog();
	
	void setMessage(CharSequence message);
	
	void setCancelable(boolean cancelable);
	
	void setCanceledOnTouchOutside(boolean cancel);
	
	void show();
	
	void dismiss();
	
	boolean isShowing();
	
	void onDestroy();
}
