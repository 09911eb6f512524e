/*
 * Supplies a ProgressLoadingDialog as the base provider's dialog. The dialog can be cancelled with
 * back but not by touches outside, and the provider registers itself for its show and dismiss
 * callbacks, which are empty.
 */
package com.branotia.shots.video.base.uimanager.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;

import com.quarenia.common.utils.loading.ProgressLoadingDialog;

/**
 * loading dialog provider
 */
public class LoadingDialogProvider extends BaseDialogProvider<Dialog> implements OnShowListener, OnDismissListener {
	
	private ProgressLoadingDialog mProgressDialog;
	
	/**
	 * construct
	 */
	public LoadingDialogProvider(Context context) {
		
		super(context);
	}
	
	@Override
	public Dialog createDialog() {
		
		// The strong field keeps the dialog reachable while the base class holds it only weakly,
		// and setMessage writes through it.
		mProgressDialog = new ProgressLoadingDialog(getContext());
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setOnShowListener(this);
		mProgressDialog.setOnDismissListener(this);
		return mProgressDialog;
	}
	
	@Override
	public void setMessage(CharSequence message) {
		
		// Before the first getDialog call there is no dialog, so the message is dropped rather
		// than stored.
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message);
		}
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
	
	@Override
	public void onDestroy() {
		
		// Dismisses through the strong reference, then lets the base class release its references
		// and the context.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
	}
}
