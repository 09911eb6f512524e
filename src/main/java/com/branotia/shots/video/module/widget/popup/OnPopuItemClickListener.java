/*
 * Callbacks, one per option of the more-options popup, each taking no arguments.
 */
package com.branotia.shots.video.module.widget.popup;

public interface OnPopuItemClickListener {

    void onPraise();

    void onCollect();

    void onCopyLink();

    void onTwitterShare();

    void onWhatsAppShare();

    void onInstagramShare();

    void onComplains();

    void onUnLike();
}
