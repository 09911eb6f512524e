/*
 * Assembles a StatusLayoutManager from four status views that are inflated once in the constructor
 * from the module's layouts. create returns a fresh helper, and the setters are chained to supply
 * the content view and listeners. get() supplies a fallback content view if none was set and
 * requires a retry listener. It then hands everything to StatusLayoutManager's builder, along with
 * the retry and login-now view ids and non-overlapping placement.
 */
package com.quarenia.common.uimanager.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarenia.common.R;

/**
 * 构造StatusLayoutManager 帮助类
 */
public class StatusLayoutHelper {

    private final Context context;

    private final View emptyLayout;
    private final View notLoginLayout;
    private final View netWorkErrorLayout;
    private final View loadingLayout;

    /**
     * Not final, unlike the status views, because it can be set later or be filled in by get().
     */
    private View contentLayout; // 需要保持的布局

    private OnRetryActionListener onRetryActionListener;
    private OnLoadingOverTimeListener onLoadingOverTimeListener;
    private OnStatusLayoutChangedListener statusLayoutChangedListener;

    public static StatusLayoutHelper create(Context context) {
        return new StatusLayoutHelper(context);
    }

    private StatusLayoutHelper(Context context) {
        this.context = context;
        // Each view is inflated with a null parent, so it has no parent until the manager places
        // it.
        LayoutInflater inflater = LayoutInflater.from(context);
        emptyLayout = inflater.inflate(R.layout.layout_status_not_data, null);
        loadingLayout = inflater.inflate(R.layout.layout_status_loading, null);
        notLoginLayout = inflater.inflate(R.layout.layout_status_not_login, null);
        netWorkErrorLayout = inflater.inflate(R.layout.layout_status_not_network, null);
    }

    /**
     * 设置内容布局
     *
     * @param contentLayout
     * @return
     */
    public StatusLayoutHelper setContentLayout(View contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    public StatusLayoutHelper setOnRetryActionListener(OnRetryActionListener listener) {
        onRetryActionListener = listener;
        return this;
    }

    public StatusLayoutHelper setStatusLayoutChangedListener(OnStatusLayoutChangedListener listener) {
        statusLayoutChangedListener = listener;
        return this;
    }

    public StatusLayoutManager get() {

        // get() writes the fallback into the field, so repeated calls reuse the same fallback
        // view.
        if (null == contentLayout) contentLayout = createErrorView();
        // A missing retry listener fails here with IllegalArgumentException. A null status-changed
        // listener is passed to the builder as it is.
        if (null == onRetryActionListener)
            throw new IllegalArgumentException("The onRetryActionListener can not be null.Please invoke setOnRetryActionListener() method.");
        // The two ids name the retry and login-now views inside the status layouts. Overlap is
        // disabled for every manager built here.
        return StatusLayoutManager.newBuilder(context)
                .setEmptyLayout(emptyLayout)
                .setContentLayout(contentLayout)
                .setLoadingLayout(loadingLayout)
                .setNotLoginLayout(notLoginLayout)
                .setNetWorkErrorLayout(netWorkErrorLayout)
                .setRetryViewId(R.id.tv_state_try_again)
                .setLoginNowViewId(R.id.tv_state_login_now)
                .setUseOverlapStatusLayoutHelper(false)
                .setOnRetryActionListener(onRetryActionListener)
                .setOnStatusLayoutChangedListener(statusLayoutChangedListener)
                .build();
    }

    /**
     * Fallback content is a FrameLayout that fills its parent, is centered, and has the app theme
     * color as its background.
     */
    private FrameLayout createErrorView() {
        FrameLayout errorFrameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams errorViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorViewParams.gravity = Gravity.CENTER;
        errorFrameLayout.setLayoutParams(errorViewParams);
        errorFrameLayout.setBackgroundResource(R.color.app_theme_color);

        TextView errorTextView = new TextView(context);
        errorTextView.setText("Error!");
        errorTextView.setTextColor(Color.WHITE);
        errorTextView.setTextSize(22);

        return errorFrameLayout;
    }

}
