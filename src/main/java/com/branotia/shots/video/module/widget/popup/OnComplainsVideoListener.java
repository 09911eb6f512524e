/*
 * Callback that receives the id of content being complained about.
 */
package com.branotia.shots.video.module.widget.popup;

public interface OnComplainsVideoListener {
    void onComplainsItem(String contentId);
}
