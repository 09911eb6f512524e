package com.video.clip.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the clip screens: onCreate sets the layout from setLayoutId, then calls initView
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, so subclasses can look up their views there.
        setContentView(setLayoutId());
        initView();
    }

    protected abstract int setLayoutId();

    public abstract void initView();
}
