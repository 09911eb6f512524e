/*
 * Mutable holder for one music track: its metadata, remote and local audio locations, total
 * duration, whether it is chosen or needs trimming, and preview progress. The no-argument
 * constructor leaves strings null, numbers 0 and flags false, while the five-argument one fills
 * only the fields needed to reuse a known track.
 */
package com.video.clip.whole.record.beans;

public class ChooseMusicBean {
    private String cover;
    private String id;


    private String title;
    private String singer;
    private String audioAddress;

    private String audioLocalAddress; //本地音乐文件地址
    private long duration = 0;        //音乐文件的总时长

    private boolean isUse = false;
    private boolean isCut = false;    //是否对音乐需要截取动作
    private long currentDuration = 0; //当前音乐的预览条进度

    public ChooseMusicBean() {
    }

    /**
     * Parameters are stored as follows: sameMusicPath goes to audioLocalAddress and
     * sameMusicDuration to duration. Cover, id, both flags and currentDuration keep their
     * defaults.
     */
    public ChooseMusicBean(String singer,String audioAddress,String sameMusicPath, long sameMusicDuration, String title) {
        this.singer = singer;
        this.audioAddress = audioAddress;
        this.audioLocalAddress = sameMusicPath;
        this.duration = sameMusicDuration;
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        // Only this getter turns null into "", so a bean built without a singer still yields a
        // displayable string; the other string getters can return null.
        return singer == null ? "" : singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAudioAddress() {
        return audioAddress;
    }

    public void setAudioAddress(String audioAddress) {
        this.audioAddress = audioAddress;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public String getAudioLocalAddress() {
        return audioLocalAddress;
    }

    public void setAudioLocalAddress(String audioLocalAddress) {
        this.audioLocalAddress = audioLocalAddress;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    @Override
    public String toString() {
        // Leaves out cover, id and currentDuration; null fields print as the text null.
        return "ChooseMusicBean{" +
                ", title='" + title + '\'' +
                ", singer='" + singer + '\'' +
                ", audioAddress='" + audioAddress + '\'' +
                ", audioLocalAddress='" + audioLocalAddress + '\'' +
                ", duration=" + duration +
                ", isUse=" + isUse +
                ", isCut=" + isCut +
                '}';
    }
}
