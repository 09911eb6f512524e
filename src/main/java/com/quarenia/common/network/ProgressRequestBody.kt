/*
 * Request body that streams a file to the sink in fixed-size chunks and reports the cumulative
 * percentage sent to the listener after each chunk.
 */
package com.quarenia.common.network

import com.quarenia.common.network.interceptor.UploadCallbacks
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(val mFile: File, val mMediaType: String,
                          val mListener: UploadCallbacks, val mEachBufferSize: Int = 1024) : RequestBody() {

    override fun contentType(): MediaType? {
        // An unparsable media type string makes toMediaTypeOrNull return null, so the !! throws.
        return mMediaType.toMediaTypeOrNull()!!
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.length()
        val buffer = ByteArray(mEachBufferSize)
        FileInputStream(mFile).use { ins ->
            var uploaded = 0
            var read = 0
            while ({ read = ins.read(buffer);read }() != -1) {
                sink.write(buffer, 0, read)
                uploaded += read
                // With the default 1024-byte buffer and a 2048-byte file, this reports 50 and then
                // 100; fractions are truncated.
                mListener.onProgressUpdate((uploaded.toFloat() / fileLength * 100).toInt())
            }
        }
    }
}
