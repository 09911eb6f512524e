/*
 * Base for secondary pages: initImmersionBar gives the status and navigation bars the app theme
 * colour, and closing plays a fade instead of the default transition.
 */
package com.branotia.shots.video.base;

import androidx.appcompat.app.AppCompatActivity;

import com.branotia.shots.video.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 带返回键的二级页面：关闭时淡入淡出
 */
public abstract class BaseBackActivity extends AppCompatActivity {

    protected void initImmersionBar(boolean statusBarDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont, 0.3f)
                .statusBarColor(R.color.app_theme_color)
                .navigationBarColor(R.color.app_theme_color)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so the fade replaces the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
