// Replacement for UMeng's SHARE_MEDIA: the share targets, each with the app package that receives it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    TWITTER("com.twitter.android"),
    MORE(null);

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
