/*
 * Callbacks for share-sheet actions, each given the list position of the shared item.
 */
package com.branotia.shots.video.module.widget.popup;

public interface OnShareVideoListener {
    void shareInstagram(int position);

    void shareWhatsApp(int position);

    void shareTwitter(int position);

    void copyLink(int position);
}
