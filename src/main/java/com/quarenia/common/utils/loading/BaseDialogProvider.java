/*
 * Base for dialog providers that keeps weak references to a context and to one dialog. The dialog
 * is built lazily through the subclass's createDialog() the first time getDialog() finds none.
 * Every show, dismiss and flag setter goes through getDialog(), so any of them can create the
 * dialog. dismiss() and onDestroy() drop the dialog reference, so the next getDialog() builds a
 * fresh one; onDestroy() also drops the context, after which show() does nothing.
 */
package com.quarenia.common.utils.loading;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

@SuppressWarnings("all")
public abstract class BaseDialogProvider<Dialog extends android.app.Dialog> implements IDialogProvider<Dialog> {
    private WeakReference<Context> mContext;
    private WeakReference<Dialog> mDialog;

    public BaseDialogProvider(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    @Override
    public Dialog getDialog() {
        // Once created, the reference is reused; if the dialog has been collected, a new one is
        // built through createDialog().
        Dialog dialog = mDialog == null ? null : mDialog.get();
        if (dialog == null) {
            dialog = createDialog();
            mDialog = new WeakReference<>(dialog);
        }
        return dialog;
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
        // Showing is skipped once onDestroy() has cleared the context or the context has been
        // collected.
        if (getContext() == null) {
            return;
        }
        getDialog().show();
    }

    @Override
    public void dismiss() {
        // getDialog() runs first, so if no live dialog exists one is created and then dismissed;
        // the reference is then cleared, so the next call builds a new dialog.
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
        if (mDialog != null) {
            Dialog dialog = mDialog.get();
            Context context = dialog == null ? null : dialog.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // If the dialog's Activity is finishing or destroyed, the dismiss is skipped, but
                // the reference is still cleared below.
                boolean activityValid = !(activity.isFinishing() || activity.isDestroyed());
                if (activityValid && dialog.isShowing()) {
                    dialog.dismiss();
                }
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
