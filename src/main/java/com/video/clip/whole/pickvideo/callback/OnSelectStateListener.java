package com.video.clip.whole.pickvideo.callback;

/**
 * Callback when select status change
 * 当前文件选中的状态监听回调
 */
public interface OnSelectStateListener<T> {

    /**
     * Fired with the new selection state of the given file; true means it is now selected.
     */
    void OnSelectStateChanged(boolean state, T file);

}
