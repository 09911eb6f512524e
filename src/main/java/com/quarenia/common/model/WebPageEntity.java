/*
 * Serializable settings for a web page screen; title and url default to empty, and the title bar
 * is shown by default.
 */
package com.quarenia.common.model;

import java.io.Serializable;

public class WebPageEntity implements Serializable {
    public String title = "";
    public String url = "";
    public boolean isShowTitleBar = true;
    public boolean isDarkFont;
    public boolean isUserRead;
    public String type;
    public boolean isLoading;
}
