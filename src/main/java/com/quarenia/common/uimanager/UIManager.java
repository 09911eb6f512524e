/*
 * Gives a screen one object for a loading dialog and for switching status layouts (loading, empty,
 * content, network error, not-login). Dialog calls go to an IDialogProvider, while layout calls go
 * to the StatusLayoutManager returned by the attached StatusLayoutManagerProvider and do nothing
 * until attachStatusLayoutManager has been called. onDestroy releases the status layouts and
 * detaches the provider, so later layout calls are no-ops. handleException shows a toast only for
 * some errors.
 */
package com.quarenia.common.uimanager;

import android.content.Context;
import android.view.View;

import com.quarenia.common.network.exception.HttpException;
import com.quarenia.common.uimanager.status.StatusLayoutManager;
import com.quarenia.common.uimanager.status.StatusLayoutManagerProvider;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.loading.IDialogProvider;
import com.quarenia.common.utils.loading.LoadingDialogProvider;

public class UIManager implements IUIManager {

    private Context mContext;
    private IDialogProvider dialogProvider;

    private StatusLayoutManagerProvider statusLayoutManagerProvider;

    public UIManager(Context context) {
        // The public constructor always builds a LoadingDialogProvider on the same context.
        this(context, new LoadingDialogProvider(context));
    }

    private UIManager(Context context, IDialogProvider dialogProvider) {
        mContext = context;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void attachStatusLayoutManager(StatusLayoutManagerProvider statusLayoutManagerProvider) {
        this.statusLayoutManagerProvider = statusLayoutManagerProvider;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        // An empty message is passed, so showLoadingDialog() ends up as ("", true).
        showLoadingDialog("", cancelable);
    }

    @Override
    public void showLoadingDialog(CharSequence message, boolean cancelable) {
        // onDestroy clears dialogProvider when the dialog was showing, so a call after it does
        // nothing.
        if (dialogProvider == null) {
            return;
        }
        dialogProvider.setMessage(message);
        dialogProvider.setCancelable(cancelable);

        // Touching outside is turned off whatever value cancelable has.
        dialogProvider.setCanceledOnTouchOutside(false);
        dialogProvider.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (dialogProvider != null) {
            dialogProvider.dismiss();
        }
    }

    @Override
    public void showLoadingLayout() {
        // The manager is resolved on each call, and updateRefreshLayout runs only when it returns
        // true for the switch. The other layout methods below follow the same pattern.
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showLoadingLayout()) {
            updateRefreshLayout();
        }
    }

    private void updateRefreshLayout() {

    }

    public void hideRefreshLayout() {

    }

    public void showRefreshLayout() {

    }

    public void updateRefreshState(boolean enable) {

    }

    @Override
    public void showContentLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showContentLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showEmptyLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showEmptyLayout()) {
            updateRefreshLayout();
        }
    }

    public void showEmptyLayout(View customView) {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showEmptyLayout(customView)) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showNetworkErrorLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showNetworkErrorLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showNotLoginLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showNotLoginLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void restoreLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().restoreLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog provider is destroyed and cleared only if it is showing at this point.
        // Otherwise it is kept, so show and hide calls still reach it.
        if (dialogProvider != null && dialogProvider.isShowing()) {
            dialogProvider.onDestroy();
            dialogProvider = null;
        }

        if (statusLayoutManagerProvider != null) {
            // The layouts are released before the reference is dropped. After that,
            // getStatusLayoutManager returns null.
            statusLayoutManagerProvider.getStatusLayoutManager().releaseStatusLayouts();
            statusLayoutManagerProvider = null;
        }
    }

    /**
     * Null when no provider is attached or after onDestroy.
     */
    private StatusLayoutManager getStatusLayoutManager() {
        return statusLayoutManagerProvider != null ? statusLayoutManagerProvider.getStatusLayoutManager() : null;
    }

    @Override
    public void handleException(HttpException e) {
        // A toast needs all four checks to pass. A network error, code 0, or a null message shows
        // nothing.
        if (e != null && !e.isNetworkError() && e.getCode() != 0 && e.getMessage() != null) {
            ToastUtils.showSmallToast(e.getMessage());
        }
    }
}
