/*
 * Callback interface with one no-argument method, onLoadingOverTime, for implementers.
 */
package com.quarenia.common.uimanager.status;

public interface OnLoadingOverTimeListener {
    void onLoadingOverTime();
}
