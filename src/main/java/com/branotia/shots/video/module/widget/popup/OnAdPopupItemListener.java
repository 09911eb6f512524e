/*
 * Callback reporting that the user disliked the ad at a list position.
 */
package com.branotia.shots.video.module.widget.popup;

public interface OnAdPopupItemListener {
    void unLikeAd(int position);
}
