/*
 * Creates its StatusLayoutManager through the subclass's createStatusLayoutManager on first use
 * and returns that instance afterwards. If creation returns null, it is tried again on the next
 * call.
 */
package com.quarenia.common.uimanager.status;

/**
 * 第一次取用时才创建 StatusLayoutManager，之后一直复用
 */
public abstract class StatusLayoutManagerProvider {

    private StatusLayoutManager statusLayoutManager;

    public StatusLayoutManager getStatusLayoutManager() {
        if (statusLayoutManager == null) {
            statusLayoutManager = createStatusLayoutManager();
        }
        return statusLayoutManager;
    }

    protected abstract StatusLayoutManager createStatusLayoutManager();
}
