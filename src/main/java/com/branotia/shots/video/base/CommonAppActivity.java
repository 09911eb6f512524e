/*
 * Makes a subclass's initLogic run whenever the base activity calls initView.
 */
package com.branotia.shots.video.base;

/**
 * initView 交给 initLogic 的页面基类
 */
public abstract class CommonAppActivity extends AppActivity {

    @Override
    public void initView() {
        initLogic();
    }

    protected abstract void initLogic();
}
