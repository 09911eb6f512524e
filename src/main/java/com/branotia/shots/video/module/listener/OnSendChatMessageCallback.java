package com.branotia.shots.video.module.listener;

/**
 * Outcome of posting a chat message to the server. success() hands over to onSuccess() unless a
 * callback takes it itself; error texts may be null.
 */
public interface OnSendChatMessageCallback {

    default void success() {
        onSuccess();
    }

    default void onSuccess() {
    }

    /**
     * The only method without a default, so a lambda can implement it.
     */
    void onError(int code, String msg);

    default void onProgress(int progress, String status) {
    }
}
