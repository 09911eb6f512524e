// Replacement for UMeng's ShareBoardlistener: a tap on a share-board button; share_media is null for added buttons.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform platform, SHARE_MEDIA share_media);
}
