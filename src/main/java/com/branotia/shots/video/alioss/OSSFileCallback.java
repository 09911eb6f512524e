/*
 * A listener for a file upload, reporting progress in kilobytes and either success with the object
 * key or failure with a message, both along with the local path.
 */
package com.branotia.shots.video.alioss;

public interface OSSFileCallback {

    void onProgress(int totalSizeKB, long currentSizeKB);

    void onSuccess(String objectKey, String fileLocalPath);

    void onFailed(String fileLocalPath, String msg);
}
