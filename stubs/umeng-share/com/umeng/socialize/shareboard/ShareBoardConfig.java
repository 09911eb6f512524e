// Replacement for UMeng's ShareBoardConfig: the look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    /**
     * Only titleText and cancelButtonText are read, as the dialog's title and cancel button; the
     * other settings change nothing in this stub, unlike UMeng, whose share board draws with them.
     */
    int statusBarHeight;
    int backgroundColor;
    int menuItemBackgroundColor;
    int menuItemTextColor;
    String titleText;
    String cancelButtonText;
    int titleTextColor;
    int cancelButtonTextColor;
    int cancelButtonBackground;
    boolean indicatorVisible = true;

    public ShareBoardConfig setStatusBarHeight(int height) {
        statusBarHeight = height;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundColor(int color) {
        menuItemBackgroundColor = color;
        return this;
    }

    public ShareBoardConfig setMenuItemTextColor(int color) {
        menuItemTextColor = color;
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ShareBoardConfig setCancelButtonTextColor(int color) {
        cancelButtonTextColor = color;
        return this;
    }

    public ShareBoardConfig setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
