/*
 * Declares callbacks for upload progress percentage, error and finish messages.
 */
package com.quarenia.common.network.interceptor

interface UploadCallbacks {
    fun onProgressUpdate(progress: Int)

    fun onError(msg: String)

    fun onFinish(msg: String)
}
