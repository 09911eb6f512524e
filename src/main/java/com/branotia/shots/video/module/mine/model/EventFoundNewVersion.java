/*
 * Plain holder of two flags, one for a newer version existing and one for whether it was viewed.
 */
package com.branotia.shots.video.module.mine.model;

public class EventFoundNewVersion {

    public boolean hasNewVersion;

    /**是否已查看**/
    public boolean hasRead;

    public EventFoundNewVersion(boolean hasNewVersion, boolean hasRead) {
        this.hasNewVersion = hasNewVersion;
        this.hasRead = hasRead;
    }
}
