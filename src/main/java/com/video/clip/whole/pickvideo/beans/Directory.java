package com.video.clip.whole.pickvideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the picker scan with the files found in it
 */
public class Directory<T extends BaseFile> {
    private String path;
    /**
     * Starts empty and is never null; getFiles hands out this list itself, so changes made through
     * it show here.
     */
    private List<T> files = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
