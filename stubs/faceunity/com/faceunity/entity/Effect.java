// Stand-in for FaceUnity's SDK demo Effect: one sticker or effect bundle, from the server or the app's assets.
package com.faceunity.entity;

public class Effect {
    private String name;
    private String bundleName;
    private String iconUrl;
    private String bundleUrl;
    private int maxFace;
    private int type;
    private String description;
    private String bundlePath;
    private boolean saveAsLocal;

    public Effect(String name, String bundleName, String iconUrl, String bundleUrl, int maxFace, int type, String description) {
        this.name = name;
        this.bundleName = bundleName;
        this.iconUrl = iconUrl;
        this.bundleUrl = bundleUrl;
        this.maxFace = maxFace;
        this.type = type;
        this.description = description;
    }

    /** The "no effect" choice: selecting it takes the current effect off. */
    public static Effect createCancelEffect() {
        return new Effect("none", "none", "", "", 1, 0, "");
    }

    public boolean isCancel() {
        return "none".equals(bundleName);
    }

    public String getName() {
        return name;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public boolean isSaveAsLocal() {
        return saveAsLocal;
    }

    public void setSaveAsLocal(boolean saveAsLocal) {
        this.saveAsLocal = saveAsLocal;
    }
}
