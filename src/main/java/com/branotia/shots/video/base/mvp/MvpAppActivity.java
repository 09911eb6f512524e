/*
 * Creates a presenter when the base activity calls createActivity and attaches this activity as
 * its view. The view is detached after onDestroy, so from then on the presenter's getView returns
 * null.
 */
package com.branotia.shots.video.base.mvp;

import android.os.Bundle;

import com.branotia.shots.video.base.AppActivity;
import com.branotia.shots.video.base.BasePresenterImpl;
import com.branotia.shots.video.base.BaseView;

/**
 * 带 Presenter 的 AppActivity：createActivity 时创建并 attach，onDestroy 时 detach
 */
public abstract class MvpAppActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppActivity implements BaseView {

    /**
     * createPresenter 返回 null 时为 null
     */
    public T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void createActivity(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast assumes the subclass itself implements V. A null presenter is skipped here
            // and in onDestroy.
            mPresenter.attachView((V) this);
        }
    }

    public abstract <P> P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
