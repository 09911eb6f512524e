/*
 * Shows a title and a JavaScript-enabled WebView whose title and address come from the
 * WEBVIEW_TITLE and WEBVIEW_TITLE_URL extras. A back button closes the page after recording the
 * click.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.util.StatusBarUtils;
import com.quarenia.common.utils.StatisticHelper;

public class MineWebActivity extends BaseBackActivity implements View.OnClickListener {

    private WebView mWebview;
    private TextView mTv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_web);
        // Sizes the placeholder view to the status bar height, so the title bar sits below the
        // system bar.
        StatusBarUtils.setStatusBarViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setStatusBarViewVisibility(findViewById(R.id.status_bar_view));
        initView();
    }

    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        mTv_title = findViewById(R.id.tv_title);
        mWebview = findViewById(R.id.webview);
        WebSettings settings = mWebview.getSettings();
        // Zoom controls and wide viewport are both switched off, so pages render at device width
        // without pinch controls.
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setJavaScriptEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("WEBVIEW_TITLE");
            String url = intent.getStringExtra("WEBVIEW_TITLE_URL");
            // When no title is passed, the URL is never loaded and the WebView stays blank, even
            // if a URL was supplied.
            if (title == null) {
                return;
            } else {
                mTv_title.setText(title);
                mWebview.loadUrl(url);
            }
        }

    }
    @Override
    public void onClick(View v) {
        StatisticHelper.viewOnClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
