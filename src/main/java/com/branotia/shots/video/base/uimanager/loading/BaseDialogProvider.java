/*
 * Base for dialog providers that hold the context and the dialog only through weak references, so
 * the provider itself does not keep them alive. The subclass's createDialog builds the dialog on
 * the first getDialog call. dismiss and onDestroy drop that reference, so a later getDialog builds
 * a new dialog.
 */
package com.branotia.shots.video.base.uimanager.loading;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseDialogProvider<Dialog extends android.app.Dialog> implements IDialogProvider<Dialog> {
	
	/**
	 * 上下文
	 */
	private WeakReference<Context> mContext;
	
	/**
	 * 对话框
	 */
	private WeakReference<Dialog> mDialog;
	
	/**
	 * dialog provider
	 *
	 * @param context 上下文
	 */
	public BaseDialogProvider(Context context) {
		
		mContext = new WeakReference<>(context);
	}
	
	@Override
	public Context getContext() {
		
		return mContext == null ? null : mContext.get();
	}
	
	@Override
	public Dialog getDialog() {
		
		if (mDialog == null) {
			// This runs only when no reference is held, so a dialog that has been dismissed or
			// released is rebuilt here.
			mDialog = new WeakReference<>(createDialog());
		}
		return mDialog.get();
	}
	
	@Override
	public void setCancelable(boolean cancelable) {
		
		getDialog().setCancelable(cancelable);
	}
	
	@Override
	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		
		getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
	}
	
	@Override
	public void show() {
		
		// With no live context the call returns before any dialog is created or shown.
		if (getContext() == null) {
			return;
		}
		getDialog().show();
	}
	
	@Override
	public void dismiss() {
		
		getDialog().dismiss();
		
		mDialog.clear();
		mDialog = null;
	}
	
	@Override
	public boolean isShowing() {
		
		return getDialog().isShowing();
	}
	
	@Override
	public void onDestroy() {
		
		// Dismisses only a dialog that is still reachable and showing, then clears both
		// references.
		if (mDialog != null) {
			Dialog dialog = mDialog.get();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			mDialog.clear();
			mDialog = null;
		}
		if (mContext != null) {
			mContext.clear();
			mContext = null;
		}
	}
}
