package com.pelvivel.share.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * How a share from the share dialog ended
 */
public interface OnCallBackListener {
    /**
     * platform is the platform the share went to.
     */
    void onResult(SHARE_MEDIA platform);

    void onError();

    void onCancel();
}
