/*
 * Downloads one URL to a file on a background thread, writing first to a sibling ".tmp" file and
 * renaming it onto the target only once every byte has arrived. Progress percentages go from
 * doInBackground through publishProgress to onProgressUpdate, and the boolean outcome reaches
 * onPostExecute; both forward to the IDownloadResult on the main thread.
 */
package com.faceunity.download

import android.os.AsyncTask
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class FileDownloadSaveTask(
    var bundleUrl: String,
    var bundleFile: File,
    var result: IDownloadResult
) : AsyncTask<Void, Int, Boolean>() {

    override fun onProgressUpdate(vararg values: Int?) {
        // A null progress value is reported as 50.
        result.onProgress(values[0] ?: 50)
    }

    override fun doInBackground(vararg params: Void): Boolean {
        var connection: HttpURLConnection? = null
        val tmpFile = File(bundleFile.path + ".tmp")
        try {
            val d1 = System.currentTimeMillis()
            Log.d("effect", "doInBackground: 建立连接开始下载---> $bundleUrl")
            connection = URL(bundleUrl).openConnection() as HttpURLConnection
            val size = connection.contentLength
            Log.d("effect", "doInBackground: size---> $size")
            var readCount = 0
            connection.inputStream.use { input ->
                FileOutputStream(tmpFile).use { out ->
                    val buffer = ByteArray(8 * 1024)
                    // A negative contentLength means the size is unknown, so the loop reads until
                    // end of stream; otherwise it reads exactly size bytes, e.g. 20000 bytes
                    // arrive in reads of 8192, 8192 and 3616.
                    while (size < 0 || readCount < size) {
                        val toRead = if (size < 0) buffer.size else minOf(buffer.size, size - readCount)
                        val readLen = input.read(buffer, 0, toRead)
                        if (readLen < 0) {
                            if (size < 0) break
                            // With a known size, an early end of stream counts as a failure rather
                            // than leaving a short file.
                            throw IOException("Unexpected end of stream")
                        }
                        out.write(buffer, 0, readLen)
                        readCount += readLen
                        if (size > 0) {
                            // After 8192 of 20000 bytes this reports 40, since 40.96 is truncated.
                            publishProgress((readCount.toFloat() / size.toFloat() * 100).toInt())
                        }
                    }
                    out.flush()
                }
            }
            if (!tmpFile.renameTo(bundleFile)) throw IOException("Unable to move downloaded file")
            Log.d(
                "effect",
                "doInBackground: 写入完毕 close, 耗时" + (System.currentTimeMillis() - d1).toFloat() / 1000 + "s"
            )
            return true
        } catch (e: Exception) {
            Log.e("effect", "下载特效出错: $e")
        } finally {
            connection?.disconnect()
            // After a successful rename the temp file no longer exists, so this only removes
            // leftovers from failed downloads.
            if (tmpFile.exists()) tmpFile.delete()
        }
        return false
    }

    override fun onPostExecute(isSuccess: Boolean) {
        if (isSuccess) result.onSuccess() else result.onError()
    }

}
