package com.video.clip.whole.pickvideo.callback;

import com.video.clip.whole.pickvideo.beans.BaseFile;
import com.video.clip.whole.pickvideo.beans.Directory;

import java.util.List;

/**
 * Callback on filter results
 */
public interface FilterResultCallback<T extends BaseFile> {

    /**
     * On filter results
     *
     * @param directories the filter result list
     */
    void onResult(List<Directory<T>> directories);
}
