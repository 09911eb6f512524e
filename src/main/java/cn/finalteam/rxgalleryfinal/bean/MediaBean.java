package cn.finalteam.rxgalleryfinal.bean;

/**
 * One local image or video of the media store.
 */
public class MediaBean {

    /**
     * The media store _ID of the row.
     */
    private long id;
    /**
     * File path from the media store's DATA column. The grid keeps only rows whose file exists.
     */
    private String originalPath;
    private long duration;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * Length in milliseconds; 0 for an image.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
