/*
 * Holds an MVP view only weakly; attachView replaces the reference and detachView drops it, so the
 * presenter never keeps the view alive.
 */
package com.branotia.shots.video.base;

import java.lang.ref.WeakReference;

/**
 * MVP 中的 Presenter：弱引用持有 View，页面销毁时 detachView
 */
public class BasePresenterImpl<V extends BaseView> {

    private WeakReference<V> mView;

    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    /**
     * detachView 之后为 null
     */
    public V getView() {
        // This is null after detachView, and also once the weakly held view has been
        // garbage-collected.
        return mView == null ? null : mView.get();
    }
}
