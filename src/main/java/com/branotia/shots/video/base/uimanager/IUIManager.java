package com.branotia.shots.video.base.uimanager;

import android.content.Context;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManagerProvider;
import com.quarenia.common.network.exception.HttpException;

/**
 * Implementations may have no refresh layout or status manager attached; each show call must
 * tolerate that.
 */
public interface IUIManager {


    Context getContext();

    /**
     * Optional; may be null or never called.
     */
    void attachRefreshLayout(XRefreshView refreshLayout);

    /**
     * Status layouts stay inert until a provider is attached.
     */
    void attachStatusLayoutManager(StatusLayoutManagerProvider statusLayoutManagerProvider);

    /**
     * show loading dialog
     */
    void showLoadingDialog();

    /**
     * show loading dialog
     *
     * @param cancelable whether it can be canceled
     */
    void showLoadingDialog(boolean cancelable);

    /**
     * show loading dialog
     *
     * @param message    loading message
     * @param cancelable whether it can be canceled
     */
    void showLoadingDialog(CharSequence message, boolean cancelable);

    /**
     * hide loading dialog
     */
    void hideLoadingDialog();

    /**
     * show loading layout
     */
    void showLoadingLayout();

    /**
     * show content layout
     */
    void showContentLayout();

    /**
     * show empty layout
     */
    void showEmptyLayout();

    /**
     * show network error layout
     */
    void showNetworkErrorLayout();

    /**
     * show not login layout
     */
    void showNotLoginLayout();

    /**
     * restore template layout
     */
    void restoreLayout();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * Passing null is allowed and has no effect.
     */
    void handleException(HttpException e);

}
