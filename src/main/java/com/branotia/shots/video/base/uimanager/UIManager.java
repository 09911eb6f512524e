/*
 * Central UI-state helper for one screen. It owns a loading-dialog provider and holds a refresh
 * layout and a status-layout provider, which the caller attaches after construction. Dialog calls
 * go to the provider. Each show*Layout call asks the current StatusLayoutManager to switch, and
 * only when that call returns true does it stop a running pull refresh. onDestroy releases the
 * dialog, stops and drops the refresh layout and frees the status layouts. After that, the layout
 * and refresh methods return without effect because their references are null. HTTP errors are
 * shown as small toasts.
 */
package com.branotia.shots.video.base.uimanager;

import android.content.Context;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.base.uimanager.loading.IDialogProvider;
import com.branotia.shots.video.base.uimanager.loading.LoadingDialogProvider;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManager;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManagerProvider;
import com.quarenia.common.network.exception.HttpException;
import com.quarenia.common.utils.ToastUtils;

public class UIManager implements IUIManager {
    private StatusLayoutManagerProvider statusLayoutManagerProvider;

    private XRefreshView refreshLayout;
    private IDialogProvider dialogProvider;
    private Context mContext;

    public UIManager(Context context) {
        // The public constructor always builds a LoadingDialogProvider on the same context; the
        // two-argument constructor is private, so no other provider can be supplied.
        this(context, new LoadingDialogProvider(context));
    }

    private UIManager(Context context, IDialogProvider provider) {
        this.mContext = context;
        this.dialogProvider = provider;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void attachRefreshLayout(XRefreshView xRefreshLayout) {
        this.refreshLayout = xRefreshLayout;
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
        // An empty message is passed, so showLoadingDialog() means a cancelable dialog with an
        // empty message.
        showLoadingDialog("", cancelable);
    }

    @Override
    public void showLoadingDialog(CharSequence message, boolean cancelable) {
        if (dialogProvider == null) {
            return;
        }
        dialogProvider.setMessage(message);
        dialogProvider.setCancelable(cancelable);
        // Outside touches never cancel the dialog, whatever cancelable says.
        dialogProvider.setCanceledOnTouchOutside(false);
        // dialogProvider is nulled by onDestroy when the dialog was showing, so calling this after
        // onDestroy does nothing.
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
        // Refresh is stopped only when the manager's call returns true; a false result leaves the
        // refresh layout untouched.
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showLoadingLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showContentLayout() {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showContentLayout()) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showEmptyLayout() {
        if (getStatusLayoutManager() != null &&getStatusLayoutManager().showEmptyLayout()) {
            updateRefreshLayout();
        }
    }

    public void showEmptyLayout(View view) {
        if (getStatusLayoutManager() != null && getStatusLayoutManager().showEmptyLayout(view)) {
            updateRefreshLayout();
        }
    }

    @Override
    public void showNetworkErrorLayout() {
        if (getStatusLayoutManager() != null &&getStatusLayoutManager().showNetworkErrorLayout()) {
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

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        if (dialogProvider != null && dialogProvider.isShowing()) {
            dialogProvider.onDestroy();
            dialogProvider = null;
        }
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
            refreshLayout = null;
        }
        if (statusLayoutManagerProvider != null) {
            // The manager is fetched from the provider one last time to release its layouts before
            // the provider reference is dropped.
            statusLayoutManagerProvider.getStatusLayoutManager().releaseStatusLayouts();
            statusLayoutManagerProvider = null;
        }
    }

    private StatusLayoutManager getStatusLayoutManager() {
        if (statusLayoutManagerProvider != null) {
            return statusLayoutManagerProvider.getStatusLayoutManager();
        }
        return null;
    }


    @Override
    public void handleException(HttpException exception) {
        if (exception != null) {
            // Network errors, code 0 and a null message all stay silent here; for example, code
            // 500 with message "Server busy" shows "Server busy" as a toast.
            if (!exception.isNetworkError() && (exception.getCode() != 0 && exception.getMessage() != null)) {
                ToastUtils.showSmallToast(exception.getMessage());
            }
        }
    }

    private void updateRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
        }
    }

    public void updateRefreshState(boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        // mPullRefreshing is checked first, so a start is issued only when not already refreshing
        // and a stop only when one is running.
        if (refreshing) {
            if (!refreshLayout.mPullRefreshing)
                refreshLayout.startRefresh();
        } else {
            if (refreshLayout.mPullRefreshing) {
                refreshLayout.stopRefresh();
            }
        }
    }

    /**
     * 显示刷新布局
     */
    public void showRefreshLayout() {
        if (refreshLayout != null) {
            // Refreshing starts before the layout becomes visible; hideRefreshLayout mirrors this
            // by stopping first, then setting GONE, which also frees its space.
            refreshLayout.startRefresh();
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
            refreshLayout.setVisibility(View.GONE);
        }
    }
}
