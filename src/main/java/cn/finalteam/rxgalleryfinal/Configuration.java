/*
 * Mutable options for the media grid. The image flag starts true, so an untouched configuration
 * lists images; the other fields keep Java defaults (0, false) until set.
 */
package cn.finalteam.rxgalleryfinal;

/**
 * Options of the media grid: images or videos, single or multiple choice.
 */
public class Configuration {

    private int imageLoaderType;
    private boolean radio;
    private boolean image = true;
    private int type;

    public int getImageLoaderType() {
        return imageLoaderType;
    }

    public void setImageLoaderType(int imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
    }

    public boolean isRadio() {
        return radio;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
