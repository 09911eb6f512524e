/*
 * Downloads videos and audio through OssServiceManager and extracts MP3 audio with EpEditor,
 * turning each callback API into a suspend function via suspendCoroutine that resumes with a local
 * path or null. One progress dialog, listener and set of result paths live in the object's fields,
 * so each entry point replaces whatever an earlier call left there. downloadVideoFile is the
 * fire-and-forget path that shows progress and toasts the outcome. downloadVideoAndSeparate chains
 * downloadVideoWithOss, musicSeparate and deletion of the downloaded video, returning only the MP3
 * path.
 */
package com.branotia.shots.video.util

import Jni.VideoUitls
import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.app.Activity
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.branotia.shots.video.R
import com.quarenia.common.alioss.OSSFileCallback
import com.quarenia.common.alioss.OssServiceManager
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.FileHelper
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.loading.ProgressLoadingDialog
import com.quarenia.common.widget.LoadingView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splitting on "/" and joining with "/" gives back the same string, so this only prints the sample
 * URL between markers.
 */
fun main() {
    println(">>>${"https://quarenia.oss-ap-south-1.aliyuncs.com/video/580408522_17_1589283874109.mp4".split("/").joinToString("/")}<<<")
}

object DownloadHelper {
    const val TAG = "DownloadHelper"

    /**
     * Shared by every method here: each entry point that creates a dialog overwrites it, and the
     * OSS and EpEditor callbacks update or dismiss whichever dialog is current.
     */
    private var dialog: ProgressLoadingDialog? = null
    private var finalMusicPath: String? = null

    /**
     * Set by downloadVideoFile and read inside the downloadWithOss callbacks, so it always belongs
     * to the most recent downloadVideoFile call.
     */
    private var listener: DownloadListener? = null

    private var finalVideoPath: String? = null

    fun downloadVideoFile(
        context: Context,
        videoUrl: String,
        videoId: String,
        listener: DownloadListener?
    ) {
        // The dialog is built and shown before the background work starts. Its cancel action asks
        // OssServiceManager to cancel the download and closes the dialog.
        dialog = ProgressLoadingDialog(context)
        dialog?.updateProgress(0)
        dialog?.setShowCancel(true) { view ->
            StatisticHelper.viewOnClick(view)
            OssServiceManager.getInstance().cancelDownloadTask()
            dialog!!.dismiss()
        }
        dialog!!.show()
        this.listener = listener

        // The download runs on Dispatchers.IO, and downloadWithOss suspends until an OSS callback
        // resumes it. The result is then handled on Main, where the dialog and toasts are touched.
        GlobalScope.launch(Dispatchers.IO) {
            finalVideoPath = downloadWithOss(videoUrl, videoId)

            withContext(Dispatchers.Main) {
                //视频保存成功，提示并插入系统相册
                if (finalVideoPath != null) {
                    // A non-null path means the download succeeded, so the event is reported with
                    // videoId before the dialog closes.
                    EReport.reportVideoEvent("download", videoId)
                    //插入系统相册
                    if (finalVideoPath != null) {
                        FileUtils.notifySystemToScan(finalVideoPath)
                    } else {
                        LogUtils.e(TAG, "视频添加水印失败")
                    }
                    dialog?.dismiss()
                    ToastUtils.showSuccessWithImg(StringUtils.getString(R.string.download_success))
                }
                // Null comes from the onFailed callback, and the failure toast is shown instead.
                if (finalVideoPath == null) {
                    dialog?.dismiss()
                    ToastUtils.showToastWithImg(
                        StringUtils.getString(R.string.save_fail),
                        R.mipmap.ic_delete
                    )
                }
            }
        }
    }

    /**
     * Unlike downloadVideoWithOss, this passes no local file path, only the url and videoId.
     * Progress goes to both the dialog and the listener, and the listener's onSuccess or onFailed
     * runs right after the coroutine is resumed. suspendCoroutine throws if resumed twice, so each
     * download must end in exactly one success or failure callback.
     */
    suspend fun downloadWithOss(url: String, videoId: String) =
        suspendCoroutine<String?> { continuation ->
            OssServiceManager.getInstance().asyncDownloadNetFile(
                url,
                object : OSSFileCallback {
                    override fun onProgress(currentSize: Int, totalSize: Long) {
                        Log.d(TAG, "下载: currentSize: $currentSize totalSize: $totalSize")
                        dialog?.updateProgress(currentSize)
                        listener?.onProgress(currentSize)
                    }

                    override fun onSuccess(localPath: String, ossPath: String) {
                        Log.d(TAG, "下载成功>>>>> localPath>>>>" + localPath)
                        continuation.resume(localPath)
                        listener?.onSuccess(localPath)
                    }

                    override fun onFailed(errorCode: String, msg: String) {
                        LogUtils.e(TAG, "下载视频出错: $errorCode $msg")
                        // Failure resumes with null rather than throwing, so downloadVideoFile's
                        // null check decides which toast is shown.
                        continuation.resume(null as String?)
                        listener?.onFailed()
                    }
                }, videoId
            )
        }

    /**
     * Draws the image at waterMarkPath onto videoPath and writes the result to outPath. It resumes
     * with outPath when EpEditor reports success, or with null on failure, so callers check for
     * null rather than catch.
     */
    private suspend fun addWatermark(
        waterMarkPath: String,
        videoPath: String,
        outPath: String
    ): String? = suspendCoroutine { continuation ->
        val opts1 = EpVideo(videoPath)
        val outputOption = EpEditor.OutputOption(outPath)
        val duration = VideoUitls.getDuration(videoPath)
        opts1.addDraw(
            EpDraw(
                waterMarkPath,
                10,
                10,
                237f,
                83f,
                true,
                0,
                duration.toInt()
            )
        )
        EpEditor.exec(opts1, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                continuation.resume(outPath)
                Log.e("EpEditor", "水印合成++++++")
            }

            override fun onFailure() {
                continuation.resume(null)
                Log.e("EpEditor", "水印失败++++++")
            }

            override fun onProgress(v: Float) {
                Log.e("EpEditor", "水印合成进度条---" + v)
                val intV = v.toInt()
                if (intV == 89) {
                    dialog?.updateProgress(intV)
                }
            }
        })
    }

    /**
     * 下载视频并分离视频的mp3
     */
    suspend fun downloadVideoAndSeparate(
        context: Context,
        videoUrl: String,
        videoId: String
    ): String? {
        // The dialog has to be created on Main. It then stays open for downloadVideoWithOss and
        // musicSeparate to update, and is closed at the end.
        withContext(Dispatchers.Main) {
            dialog = ProgressLoadingDialog(context)
            dialog!!.show()
        }
        return suspendCoroutine<String?> { continuation ->
            launch({
                // Runs inside launch on Dispatchers.Default. The download suspends until the OSS
                // callback reports a path or null.
                val noWmPath = downloadVideoWithOss(videoId, videoUrl)
                // Reset so a path from an earlier call is never returned when this download fails.
                finalMusicPath = null

                if (noWmPath != null) {
                    //决定分离出来的音频地址
                    val outMusicPath: String = FileHelper.createSameMp3File(context, videoId)
                    // Audio is separated only when the download produced a file; on failure
                    // finalMusicPath stays null.
                    finalMusicPath = musicSeparate(noWmPath, outMusicPath)
                }
                // The downloaded video is only an intermediate file, so it is deleted whether or
                // not separation succeeded. Only the MP3 path is returned.
                if (noWmPath.isNotEmptyOrNull()) {
                    FileUtils.delete(noWmPath)
                    LogUtils.e(TAG, "分离音频,视频下载源地址(未加水印版)删除成功")
                }

                // The dialog is dismissed on Main before resuming, so the caller gets the MP3
                // path, or null, only after the dialog is gone.
                withContext(Dispatchers.Main) {
                    dialog?.dismiss()
                    LogUtils.e(TAG, "分离音频存储地址: $finalMusicPath")
                    continuation.resume(finalMusicPath)
                }

            }, context = Dispatchers.Default)
        }
    }


    /**
     * 音频分离
     */
    suspend fun musicSeparate(
        videoPath: String,
        outMusicPath: String,
        context: Context? = null
    ): String? {
        // With a context, this call shows its own dialog and reports full progress. Without one,
        // as from downloadVideoAndSeparate, it works with whatever dialog is already in the shared
        // field.
        Log.e(TAG, "分离音频: 输入视频path:$videoPath  输出mp3path:$outMusicPath")
        withContext(Dispatchers.Main) {
            if (context != null) {
                dialog = ProgressLoadingDialog(context)
                dialog!!.show()
            }
        }
        // EpEditor.demuxer writes the audio track to outMusicPath as MP3. The coroutine resumes
        // with that path on success or with null on failure.
        return suspendCoroutine<String?> { continuation ->
            EpEditor.demuxer(
                videoPath,
                outMusicPath,
                EpEditor.Format.MP3,
                object : OnEditorListener {
                    override fun onSuccess() {
                        Log.e(TAG, "分离音频成功")

                        // On success the dialog is closed only when this call created it, leaving
                        // a caller's dialog open. On failure it is closed either way.
                        if (context != null) {
                            dialog?.dismiss()
                        }
                        continuation.resume(outMusicPath)
                    }

                    override fun onFailure() {
                        Log.e(TAG, "分离音频失败")
                        dialog?.dismiss()
                        continuation.resume(null)
                    }

                    override fun onProgress(progress: Float) {
                        // The progress is scaled by 100 for display; for example, 0.42 becomes 42.
                        val newPro = 100 * progress
                        Log.e(TAG, "分离音频进度--- " + newPro)
                        if (context != null) {
                            dialog?.updateProgress(newPro.toInt())
                        } else {
                            if (progress.toInt() == 89) {
                                dialog?.updateProgress(newPro.toInt())
                            }
                        }
                    }
                })
        }
    }

    /**
     * 下载视频
     *
     * @param videoId  视频id
     * @param videoUrl 下载地址
     */
    suspend fun downloadVideoWithOss(videoId: String, videoUrl: String): String? =
        suspendCoroutine { continuation ->
            LogUtils.e(TAG, "开始下载视频,地址: $videoUrl")
            // The target file is derived from videoId by FileHelper, and the path OSS reports on
            // success is what the caller receives.
            val filePath: String = FileHelper.createDownloadVideoFile(videoId)
            OssServiceManager.getInstance()
                .asyncDownloadNetFile(videoUrl, filePath, object : OSSFileCallback {
                    override fun onProgress(currentSize: Int, totalSize: Long) {
                        Log.d(TAG, "下载: currentSize: $currentSize totalSize: $totalSize")
                        //超过89后不再更新进度
                        if (currentSize <= 89) {
                            dialog?.updateProgress(currentSize)
                        }
                    }

                    override fun onSuccess(localPath: String, ossPath: String) {
                        Log.d(TAG, "下载成功>>>>> localPath>>>>$localPath")
                        continuation.resume(localPath)
                    }

                    override fun onFailed(errorCode: String, msg: String) {
                        LogUtils.e(TAG, "下载视频出错: $errorCode $msg")
                        continuation.resume(null)
                    }
                })
        }


    /**
     * 下载音乐
     *
     * @param musicUrl 下载地址
     */
    suspend fun downloadAudioWithOss(activity: Activity, musicUrl: String): String? {
        // The loading overlay is attached before the download starts and is removed in both the
        // success and failure callbacks.
        LoadingView.addView(activity, "")
        return suspendCoroutine { continuation ->
            LogUtils.e(TAG, "开始下载音频,地址: $musicUrl")
            // Naming the file after the current time in milliseconds gives each download its own
            // MP3 file.
            val outPath: String =
                FileHelper.createSameMp3File(activity, System.currentTimeMillis().toString())
            OssServiceManager.getInstance()
                .asyncDownloadNetFile(musicUrl, outPath, object : OSSFileCallback {
                    override fun onProgress(currentSize: Int, totalSize: Long) {
                        Log.d(TAG, "下载: currentSize: $currentSize totalSize: $totalSize")
                        // The reported size value is shown directly as a percentage in the loading
                        // overlay.
                        LoadingView.updateText("$currentSize%")
                    }

                    override fun onSuccess(localPath: String, ossPath: String) {
                        Log.d(TAG, "下载成功>>>>> localPath>>>>$localPath")
                        // Removal of the overlay is posted to Main through launch, while the
                        // coroutine is resumed right away with the path.
                        launch({
                            LoadingView.removeView()
                        }, context = Dispatchers.Main)
                        continuation.resume(localPath)
                    }

                    override fun onFailed(errorCode: String, msg: String) {
                        LogUtils.e(TAG, "下载音频出错: $errorCode $msg")
                        LoadingView.removeView()
                        continuation.resume(null)
                    }
                })
        }
    }
}
