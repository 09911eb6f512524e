/*
 * Forwards a WebView's load progress and page titles to an optional WebViewListener and lets
 * JsBridge answer prompt() calls from the page. The listener and the bridge may each be null and
 * are then skipped, but the activity must not be null, since every prompt checks it first.
 */
package com.branotia.webpage.web;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.apkfuns.jsbridge.JsBridge;

/**
 * 把加载进度和标题转给 WebViewListener，页面通过 prompt 发来的调用交给 JsBridge
 */
public class WaBaoWebChromeClient extends WebChromeClient {

    private final Activity activity;
    private final WebViewListener webViewListener;
    private final JsBridge jsBridge;

    public WaBaoWebChromeClient(Activity activity, WebViewListener webViewListener, JsBridge jsBridge) {
        this.activity = activity;
        this.webViewListener = webViewListener;
        this.jsBridge = jsBridge;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webViewListener != null) {
            webViewListener.onLoad(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webViewListener != null) {
            webViewListener.onSetTitle(view, title);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // 页面已关闭时不再处理
        if (activity.isFinishing()) {
            // cancel answers the page's prompt with null, and returning true stops WebView from
            // showing its own dialog.
            result.cancel();
            return true;
        }
        if (jsBridge != null && jsBridge.callJsPrompt(message, result)) {
            return true;
        }
        // Prompts that JsBridge does not claim get the default handling, which shows a plain
        // dialog.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
