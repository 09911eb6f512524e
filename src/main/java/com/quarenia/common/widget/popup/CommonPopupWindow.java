/*
 * Builds a focusable PopupWindow from a Builder and dims the host Activity while the popup shows.
 * Both overridden show methods set the Activity window's alpha to the configured level after
 * showing, and the dismiss listener set in the constructor puts it back to 1. The Builder only
 * collects values, and create() hands them all to the private constructor.
 */
package com.quarenia.common.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：用 Builder 设置内容、宽高、动画和显示时背景的透明度，点外面或返回键关闭
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        // The last argument makes the popup focusable, so it takes key events such as back.
        super(builder.view, builder.width, builder.height, true);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // A value of 0 means no style was set, so the platform's default popup animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // 关闭时恢复背景
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(backGroundLevel);
    }

    /**
     * Window alpha fades the whole Activity window. With a non-Activity context nothing changes,
     * so a level of 0.5 then leaves the screen as it was.
     */
    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * Defaults to 1, so a popup built without setBackGroundLevel leaves the window alpha
         * unchanged.
         */
        private float backGroundLevel = 1f;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 显示时背景的透明度，1 为不变暗
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
