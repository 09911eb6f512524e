/*
 * Applies the same WebSettings whether the view is built in code or inflated from XML, since the
 * one-argument constructor delegates with null attributes.
 */
package com.branotia.webpage.web.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 开好 JavaScript 和本地存储的 WebView，H5 页面和 JsBridge 都要用到
 */
public class WaBaoWebView extends WebView {

    public WaBaoWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WaBaoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport honours a page's viewport meta tag, and overview mode zooms out so the
        // page's width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
