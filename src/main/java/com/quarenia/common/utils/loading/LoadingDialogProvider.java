/*
 * Supplies a ProgressLoadingDialog through the base provider's lazy creation and registers itself
 * as the show and dismiss listener, whose callbacks do nothing. setMessage reaches the dialog only
 * after createDialog() has run, because the field stays null until then.
 */
package com.quarenia.common.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadingDialogProvider extends BaseDialogProvider<Dialog>
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private ProgressLoadingDialog mProgressDialog;

    public LoadingDialogProvider(Context context) {
        super(context);
    }

    @Override
    public Dialog createDialog() {
        mProgressDialog = new ProgressLoadingDialog(getContext());
        mProgressDialog.setCancelable(true);
        // initView() replaces these flags, setting both to false when the dialog is first shown.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnShowListener(this);
        mProgressDialog.setOnDismissListener(this);
        return mProgressDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void setMessage(CharSequence message) {
        if (mProgressDialog != null)
            mProgressDialog.setMessage(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
