/*
 * Base activity that plugs views and a presenter into the lifecycle hooks of AppActivity.
 * createActivity binds ButterKnife views, asks the subclass for a presenter and attaches this
 * activity as its view. onDestroy detaches the presenter, destroys the immersion bar and unbinds
 * the views. It also applies one shared status and navigation bar colour and keeps the font scale
 * at 1.
 */
package com.branotia.shots.video.base.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.AppActivity;
import com.branotia.shots.video.base.BasePresenterImpl;
import com.branotia.shots.video.base.BaseView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity的初始化。里面带P
 *
 */
public abstract class MvpBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AppActivity implements BaseView {
    public T mPresenter;
    public String TAG = getClass().getSimpleName();
    private Unbinder unbinder;


    protected ImmersionBar mImmersionBar;

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void createActivity(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        // createPresenter declares its own type parameter T, which shadows the class's T, so its
        // result type is inferred from this field; a null result is allowed and simply skips
        // attaching.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the concrete subclass must implement V for the presenter's view
            // calls to reach it.
            mPresenter.attachView((V) this);
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar(boolean statusBarDarkFont) {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(statusBarDarkFont, 0.3f)
                .statusBarColor(R.color.app_tab_color)
                .navigationBarColor(R.color.app_tab_color)
                .init();
    }

    public abstract <T> T createPresenter();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each release step checks for null first, and unbinder is cleared after unbinding so a second
     * call does not unbind again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
