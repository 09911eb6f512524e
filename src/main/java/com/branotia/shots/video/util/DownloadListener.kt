/*
 * Callback that downloadVideoFile hands to downloadWithOss to receive download progress, the local
 * path on success, or a failure signal.
 */
package com.branotia.shots.video.util

interface DownloadListener {
    fun onProgress(progress: Int)
    fun onSuccess(path: String)
    fun onFailed()
}
