package com.pelvivel.share.adapter;

/**
 * One share target of the share dialog: its id (1 Twitter, 2 WhatsApp, 3 Instagram), name and icon
 */
public class CustomShare {
    private int shareId;
    private String shareName;
    private int shareIcon;

    /**
     * No setters: a target cannot change after it is built.
     */
    public CustomShare(int shareId, String shareName, int shareIcon) {
        this.shareId = shareId;
        this.shareName = shareName;
        this.shareIcon = shareIcon;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareName() {
        return shareName;
    }

    public int getShareIcon() {
        return shareIcon;
    }
}
