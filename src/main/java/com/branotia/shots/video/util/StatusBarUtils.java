/*
 * setStatusBarState is the entry point. It lets ImmersionBar make the status bar transparent and
 * set its font colour, then finds the placeholder by id and gives it the status bar height,
 * visibility and a background. Each helper skips a null view, so a missing id leaves only the
 * ImmersionBar change.
 */
package com.branotia.shots.video.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏：透明状态栏下，用布局里的占位 View（status_bar_view）垫出状态栏的高度
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, so the height then falls back
        // to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setStatusBarViewHeight(View statusBarView, int height) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The view must already have layout params, as any view inflated into a parent does.
        params.height = height;
        statusBarView.setLayoutParams(params);
    }

    public static void setStatusBarViewVisibility(View statusBarView) {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 状态栏透明，占位 View 垫高并填上 colorRes 的颜色
     *
     * @param darkFont 状态栏文字是否用深色
     */
    public static void setStatusBarState(Activity activity, int statusBarViewId, boolean darkFont, int colorRes) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont, 0.3f).init();
        View statusBarView = activity.findViewById(statusBarViewId);
        setStatusBarViewHeight(statusBarView, getStatusBarHeight(activity));
        setStatusBarViewVisibility(statusBarView);
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(colorRes);
        }
    }
}
