/*
 * Callbacks through which a download reports progress, success or failure.
 */
package com.faceunity.download

interface IDownloadResult {
    fun onProgress(progress: Int)
    fun onSuccess()
    fun onError()
}
