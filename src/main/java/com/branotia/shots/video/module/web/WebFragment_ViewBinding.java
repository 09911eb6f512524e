/*
 * Binds WebFragment's views for ButterKnife. The constructor looks up four views by id under the
 * given root and stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.branotia.shots.video.module.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.BaseSwipeRefreshLayout;
import com.branotia.shots.video.module.widget.LoadFrameLayout;
import com.branotia.webpage.web.coolindicator.CoolIndicator;
import com.branotia.webpage.web.webview.WaBaoWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type, and names the
    // quoted field in the message, so a layout mismatch fails at bind time.
    target.waBaoWebView = Utils.findRequiredViewAsType(source, R.id.jsbridge_lw_webview, "field 'waBaoWebView'", WaBaoWebView.class);
    target.coolIndicator = Utils.findRequiredViewAsType(source, R.id.jsbridge_cool_indicator, "field 'coolIndicator'", CoolIndicator.class);
    target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.load_frameLayout, "field 'loadFrameLayout'", LoadFrameLayout.class);
    target.baseSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipere_fresh_layout, "field 'baseSwipeRefreshLayout'", BaseSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // Unbinding is allowed once; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waBaoWebView = null;
    target.coolIndicator = null;
    target.loadFrameLayout = null;
    target.baseSwipeRefreshLayout = null;
  }
}
