/*
 * Set on a WebView to decide which links load in place and to report each page's lifecycle. Start
 * drives CoolIndicator and onPageStart; finish completes the indicator, injects JsBridge and calls
 * onFinish; errors reach one of the two onError overloads. The indicator, bridge and listener are
 * each optional.
 */
package com.branotia.webpage.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apkfuns.jsbridge.JsBridge;
import com.branotia.webpage.web.coolindicator.CoolIndicator;

/**
 * http(s) 链接留在 WebView 里打开，其它协议（tel:、mailto: 等）交给系统；加载时走进度条，
 * 加载完注入 JsBridge，并把开始、结束和错误转给 WebViewListener
 */
public class WaBaoWebviewClient extends WebViewClient {

    private final Activity activity;
    private final WebViewListener webViewListener;
    private final JsBridge jsBridge;
    private final CoolIndicator coolIndicator;

    public WaBaoWebviewClient(Activity activity, WebViewListener webViewListener, JsBridge jsBridge, CoolIndicator coolIndicator) {
        this.activity = activity;
        this.webViewListener = webViewListener;
        this.jsBridge = jsBridge;
        this.coolIndicator = coolIndicator;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http(s) urls, and null ones, itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // 没有能打开这个协议的应用
        }
        // true is returned even when no app opened the url, so the WebView never tries to load
        // such a scheme.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (coolIndicator != null) {
            coolIndicator.start();
        }
        if (webViewListener != null) {
            webViewListener.onPageStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (coolIndicator != null) {
            coolIndicator.complete();
        }
        if (jsBridge != null) {
            // The bridge is injected after each finished page, because every new page starts with
            // a fresh JavaScript context.
            jsBridge.injectJs(view);
        }
        if (webViewListener != null) {
            webViewListener.onFinish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This four-argument form is the older callback, raised for failures of the main page such
        // as no connection or an unknown host.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webViewListener != null) {
            webViewListener.onError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // WebView raises this callback only from API 23 on, for every resource, subresources
        // included.
        super.onReceivedHttpError(view, request, errorResponse);
        // 只关心主页面，图片等子资源出错不算
        if (webViewListener != null && request.isForMainFrame()) {
            webViewListener.onError(view);
        }
    }
}
