/*
 * Sets up a presenter-backed fragment inside initView. ButterKnife binds the view's fields, then
 * the presenter is created and attached, and only after that does setupView run, so it can use
 * both. onDestroy unbinds the fields and detaches the view, leaving getView null.
 */
package com.branotia.shots.video.base.mvp;

import android.view.View;

import com.branotia.shots.video.base.BasePresenterImpl;
import com.branotia.shots.video.base.BaseView;
import com.quarenia.common.base.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带 Presenter 的 Fragment：initView 时绑定 @BindView 字段、创建并 attach Presenter 再调用 setupView，onDestroy 时 detach
 */
public abstract class MvpBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {

    /**
     * createPresenter 返回 null 时为 null
     */
    public T mPresenter;

    public String TAG = getClass().getSimpleName();

    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View view) {
        // Binding first means the presenter and setupView already see bound fields; the Unbinder
        // is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        setupView();
    }

    public abstract <P> P createPresenter();

    public abstract void setupView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
