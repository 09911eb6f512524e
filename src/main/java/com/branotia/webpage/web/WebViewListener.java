package com.branotia.webpage.web;

import android.webkit.WebView;

/**
 * 网页加载过程的回调，由 WaBaoWebviewClient 和 WaBaoWebChromeClient 发出
 */
public interface WebViewListener {

    /**
     * Each page load gets a start, then onFinish, with onLoad progress in between.
     */
    void onPageStart();

    void onFinish();

    /**
     * @param newProgress 0-100
     */
    void onLoad(WebView webView, int newProgress);

    void onSetTitle(WebView webView, String title);

    /**
     * The page could not be reached; errorCode is one of the WebViewClient ERROR_ constants.
     */
    void onError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * 页面能打开但服务器返回错误（HTTP 状态码 400 及以上）
     */
    void onError(WebView view);
}
