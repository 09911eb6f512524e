/*
 * Builds its layout in code: a vertical LinearLayout with a title TextView above a WebView that
 * fills the rest. initView takes a WebPageEntity from the intent, sets the title and whether it is
 * shown, and enables JavaScript. loadData then opens the entity's url. Back steps through the web
 * history first, and the WebView is destroyed with the activity.
 */
package com.quarenia.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.quarenia.common.model.WebPageEntity
import com.quarenia.common.utils.RouteUtils

/**
 * H5 页面：标题栏下的 WebView 加载 "webpage_entity" 里的 url；子类通过 getWebView() 注入 JS 接口。
 */
open class BaseH5Activity : BaseActivity() {

    lateinit var webView: WebView
        private set
    private lateinit var tvTitle: TextView
    private var mEntity = WebPageEntity()

    companion object {
        /**
         * 打开 app 的网页（带标题栏）
         */
        fun startWebPageActivity(context: Context?, title: String?, url: String?) {
            // With a null context it returns without opening anything.
            RouteUtils.goToWebActivity(context ?: return, title, url, true, false)
        }
    }

    /**
     * This id is never inflated, because getContentLayoutView always returns a view.
     */
    override fun getContentLayoutId(): Int = 0

    /**
     * BaseActivity.onCreate calls this before initView, so both lateinit views are set before
     * their first use.
     */
    override fun getContentLayoutView(): View {
        tvTitle = TextView(this)
        webView = WebView(this)
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tvTitle)
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        (intent.getSerializableExtra("webpage_entity") as? WebPageEntity)?.let { mEntity = it }
        tvTitle.text = mEntity.title
        tvTitle.visibility = if (mEntity.isShowTitleBar) View.VISIBLE else View.GONE
        webView.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing urls to another app.
        webView.webViewClient = WebViewClient()
    }

    override fun loadData() {
        // A null or empty url loads nothing.
        if (!mEntity.url.isNullOrEmpty()) webView.loadUrl(mEntity.url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 网页内有历史时先返回上一页
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before BaseActivity tears down its UIManager.
        webView.destroy()
        super.onDestroy()
    }
}
