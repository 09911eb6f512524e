/*
 * Hosts a web view inside a pull-to-refresh layout and loads a page whose URL is built from the
 * current user's id and invite code. setupView installs one JsBridge module into both the chrome
 * client and the web view client, and passes this fragment to each as their WebViewListener.
 * initData performs the first load and attaches the refresh listeners. A reload happens on a
 * swipe-down refresh or on an EventBus event whose action is "loadUrl", and onFinish stops the
 * refresh indicator. The host activity can query and drive back navigation through canGoBack and
 * goBack.
 */
package com.branotia.shots.video.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.apkfuns.jsbridge.JsBridge;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.mvp.MvpBaseFragment;
import com.quarenia.common.constants.H5Constants;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.module.widget.BaseSwipeRefreshLayout;
import com.branotia.shots.video.module.widget.LoadFrameLayout;
import com.quarenia.common.utils.LogUtils;
import com.branotia.shots.video.util.ParamUtils;
import com.branotia.webpage.web.WaBaoWebChromeClient;
import com.branotia.webpage.web.WaBaoWebviewClient;
import com.branotia.webpage.web.WebViewListener;
import com.branotia.webpage.web.coolindicator.CoolIndicator;
import com.branotia.webpage.web.webview.WaBaoWebView;
import com.quarenia.common.eventbus.BaseEventBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends MvpBaseFragment implements WebViewListener {

    @BindView(R.id.jsbridge_lw_webview)
    WaBaoWebView waBaoWebView;
    @BindView(R.id.jsbridge_cool_indicator)
    CoolIndicator coolIndicator;
    @BindView(R.id.load_frameLayout)
    LoadFrameLayout loadFrameLayout;
    @BindView(R.id.swipere_fresh_layout)
    BaseSwipeRefreshLayout baseSwipeRefreshLayout;
    /**
     * Created in setupView and handed to both web clients, so both share the same bridge module.
     */
    private JsBridge jsBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means tab can receive events before the view is built; loadUrl
        // tolerates that by checking the web view for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public Object createPresenter() {
        // No presenter is used; the fragment drives the web view directly.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_wabao;
    }

    @Override
    public void setupView() {
        jsBridge = JsBridge.loadModule();
        waBaoWebView.setWebChromeClient(new WaBaoWebChromeClient(requireActivity(), this, jsBridge));
        waBaoWebView.setWebViewClient(new WaBaoWebviewClient(requireActivity(), this, jsBridge, coolIndicator));
    }

    @Override
    public void initData() {
        loadUrl();
        initListener();
    }

    private void initListener() {
        baseSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUrl();
            }
        });
        // The layout cannot see the page's scroll position on its own, so this reports the child
        // as scrollable only while the page is scrolled down: at scrollY 0 a downward swipe starts
        // a refresh, while at scrollY 120 it scrolls the page instead.
        baseSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return waBaoWebView.getScrollY() > 0;
            }
        });
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onFinish() {
        LogUtils.e("ahq", "Webview加载完成");
        // Ends the spinner started by a swipe refresh; when no refresh is showing, this has no
        // visible effect.
        baseSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad(WebView webView, int newProgress) {

    }

    @Override
    public void onSetTitle(WebView webView, String title) {

    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onError(WebView view) {
    }


    /**
     * Clears the cache, including disk files since the flag is true, and the child views before
     * each load, so every reload fetches fresh. The URL is the H5Constants base followed by the
     * user id and invite code as encoded by ParamUtils.map2String. HashMap fixes no key order, so
     * the two parameters may appear in either order.
     */
    private void loadUrl() {
        if (waBaoWebView != null) {
            waBaoWebView.clearCache(true);
            waBaoWebView.removeAllViews();
            Map<String, String> params = new HashMap<>();
            params.put("userId", UserModel.getInstance().getUserUid());
            params.put("inviteCode", UserModel.getInstance().getInviteCode());
            String url = H5Constants.getWaBao() + ParamUtils.map2String(params);
            waBaoWebView.loadUrl(url);
        }
    }

    /**
     * Runs on the main thread for each posted BaseEventBus; only the action "loadUrl" triggers a
     * reload. action must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tab(BaseEventBus eventBus) {
        if (eventBus == null) return;
        switch (eventBus.action) {
            case "loadUrl":
                loadUrl();
                break;
        }
    }

    /**
     * Defers to the web view's history; before the views are bound it returns true.
     */
    public boolean canGoBack() {
        if (waBaoWebView == null) {
            return true;
        }
        return waBaoWebView.canGoBack();
    }

    public void goBack() {
        if (waBaoWebView != null) {
            waBaoWebView.goBack();
        }
    }
}
