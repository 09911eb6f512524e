package com.branotia.shots.video.base;

import androidx.appcompat.app.AppCompatActivity;

import com.branotia.shots.video.R;

/**
 * 带返回键的二级页面：关闭时淡入淡出
 */
public abstract class BaseBackActivity extends AppCompatActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
