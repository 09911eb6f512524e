/*
 * A listener for a resumable upload, reporting raw progress sizes and either success with the
 * finished ResumableUploadRequest or failure with the file path and a message.
 */
package com.branotia.shots.video.alioss;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

public interface OSSUploadCallback {

    void onProgress(int totalSize, long currentSize);

    void onSuccess(ResumableUploadRequest request, String filePath);

    void onFailed(String filePath, String msg);
}
