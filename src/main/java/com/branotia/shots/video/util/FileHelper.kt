/*
 * Saves finished videos into shared storage, builds app-local output paths, deletes files, and
 * keeps a device UUID in step between a file and SharedPreferences. A save passes a MediaStore
 * Uri, such as the one createFile returns, to copyFile: below SDK 29 the source file is moved
 * under SAVE_PATH, and from 29 on writeFile streams its bytes into that Uri. buildMp4Path and
 * hasFile share one folder and one naming pattern, so they agree on the same file. getUUIDWithSp
 * is the public way into the UUID logic: it reads "sp_uuid" through SPUtilsKt, reconciles it with
 * getUUIDWithFile, and stores the result back.
 */
package com.branotia.shots.video.util

import com.quarenia.common.utils.LogUtils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.quarenia.common.constants.StaticFinalValues
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileHelper {

    private val fileName: String? = null
    /**
     * Target folder for the move done below SDK 29. fileName is appended with no separator, so the
     * value must end with "/".
     */
    private var SAVE_PATH = "/storage/emulated/0/DCIM/"

    init {
        SAVE_PATH = "/storage/emulated/0/DCIM/"
    }

    /**
     * 根据 Content Provider 方式创建文件路径
     */
    fun createFile(context: Context, fileName: String): Uri? {
        // Only the display name and MIME type are given, so MediaStore chooses the final location.
        // The insert returns null if the resolver rejects the row.
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        //插入到外部存储的视频媒体库
        return context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values
        )
    }

    /**
     * 将结果拷贝到目标地址
     */
    suspend fun copyFile(context: Context, fileName: String, path: String, uri: Uri) {
        // The move or copy and the scans run directly inside this block on the caller's thread.
        // The continuation resumes only after they finish, so copyFile returns once the file is in
        // place.
        suspendCoroutine<Unit> { continuation ->
            GlobalScope.launch(Dispatchers.Default) {
            }
            //Android 10 以下直接移动文件，以上通过 MediaStore 写入
            if (Build.VERSION.SDK_INT < 29) {
                // Example: fileName "a.mp4" moves path to "/storage/emulated/0/DCIM/a.mp4". In
                // this branch nothing is written to uri.
                FileUtils.move(path, "$SAVE_PATH$fileName")
                // The scanned path is the DCIM target used by the move.
                FileUtils.notifySystemToScan("$SAVE_PATH$fileName")
            } else {
                // Copies the bytes into the MediaStore entry and leaves the source file at path in
                // place.
                writeFile(context, path, uri)
            }
            // Runs after both branches and passes the Uri's path component, not a file-system
            // path.
            FileUtils.notifySystemToScan(uri.path)

            println("path: $path  uri: $uri")
            continuation.resume(Unit)
        }
    }

    /**
     * 根据 AppDir 创建目标文件地址
     */
    fun buildMp4Path(
        fileName: String
    ): String {
        // If mkdirs fails, the failure is only printed and the path is still returned, so a later
        // write to it can fail.
        val folderPath = StaticFinalValues.getDownloadVideoPath() + "watermark_video/"
        val folderpath = File(folderPath)
        if (!folderpath.exists()) {//创建保存目录不存在，进行创建
            if (!folderpath.mkdirs()) {
                println("本地文件夹创建失败了")
            }
        }
        // Example: fileName "abc" gives the file "quarenia_abc.mp4" inside watermark_video/.
        val file = File(folderPath, "quarenia_$fileName.mp4")
        return file.path
    }

    /**
     *  文件存在检测
     */
    fun hasFile(fileName: String): Boolean {
        // If the folder is missing, returns false without creating it. Example: hasFile("abc") is
        // true once the file at buildMp4Path("abc") exists.
        val folderPath = StaticFinalValues.getDownloadVideoPath() + "watermark_video/"
        val folderpath = File(folderPath)
        if (folderpath.exists()) {
            val file = File(folderPath, "quarenia_$fileName.mp4")
            return file.exists()
        }
        return false
    }

    /**
     * 发送刷新广播,更新媒体中心数据库以及相册，到此为止系统就能找到这个图片文件了
     */
    private fun sendRefresh(context: Context, fileName: String, path: String, uri: Uri) {
        // Makes three separate registrations: a media scan of path, an insertImage that adds path
        // to the Images store under fileName, and a scan broadcast for uri. Only
        // FileNotFoundException from the insert is caught.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            null,
            null
        )
        try {
            MediaStore.Images.Media.insertImage(
                context.contentResolver, path, fileName, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        context.sendBroadcast(intent)
    }

    /**
     * 删除本地文件
     *
     * @return true:删除成功 false:删除失败
     */
    fun deleteFile(filePath: String?): Boolean {
        // Returns false for null, a missing path or a directory. Otherwise it returns the result
        // of File.delete.
        var flag = false
        if (filePath == null) return false
        val file = File(filePath)
        if (file.isFile && file.exists()) {
            flag = file.delete()
        }
        return flag
    }

    /**
     * 写入文件
     *
     * @param context 通过 context 写入文件到本地
     */
    private fun writeFile(context: Context, path: String, uri: Uri) {
        // Opens the Uri read-write. A null descriptor makes the method return silently, and an
        // IOException is printed and swallowed, so the method returns normally in every case.
        try {
            //选择进行存储的文件
            val outputStream = context.contentResolver.openAssetFileDescriptor(uri, "rw")
                ?: return
            outputStream.use {
                val fileOutputStream: FileOutputStream = outputStream.createOutputStream()
                fileOutputStream.use {
                    //输入
                    val inputStream = FileInputStream(path)
                    inputStream.use {
                        // Each pass writes exactly the count that read returned, so a short last
                        // chunk is not padded. read returns -1 at end of file, which ends the
                        // loop.
                        val buffer = ByteArray(8192)
                        var size: Int
                        while (inputStream.read(buffer, 0, buffer.size).also { size = it } != -1) {
                            fileOutputStream.write(buffer, 0, size)
                        }
                    }
                    // All streams and the descriptor are closed, also when an IOException occurs.
                    fileOutputStream.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取保存下来的 MP3地址 path
     */
    fun buildSameMp3Path(
        fileName: String
    ): String {
        // Uses the same scheme as buildMp4Path with another base and prefix. Example: "x" gives
        // ".../same/wabao_x.mp3". A failed mkdirs is only printed.
        val folderPath = StaticFinalValues.getEditMp3Path() + "same/"
        val folderpath = File(folderPath)
        if (!folderpath.exists()) {//创建保存目录不存在，进行创建
            if (!folderpath.mkdirs()) {
                println("FileHelper.buildSameMp3Path() 本地文件夹创建失败了")
            }
        }
        val file = File(folderPath, "wabao_$fileName.mp3")
        return file.path
    }

    /**
     * readText, writeText and createNewFile can throw IOException, and this method does not catch
     * it. By default it assumes an empty SP value and no permission.
     */
    @Throws(IOException::class)
    private fun getUUIDWithFile(
        uuidWithSp: String = "",
        isPermissionGranted: Boolean = false //是否有修改外部存储的权限
    ): String {
        //是否挂载了 外部存储
        val isMounted =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        //已挂载外部存储并且有权限时才读写文件
        val isWrite = isMounted && isPermissionGranted
        // Every read, write and create goes through the local helpers below, which act only when
        // isWrite is true. Otherwise reads yield "" and writes only log.
        val uuidFile = File(StaticFinalValues.getUuidPath())
        LogUtils.d(
            "FileHelper",
            "UUID产生环境>>> isMounted:$isMounted  isPermissionGranted:$isPermissionGranted" +
                    "  isWrite:$isWrite"
        )

        /**
         * 读取UUID
         */
        fun readUUID(): String = if (isWrite) {
            LogUtils.d("FileHelper", "读取到UUID")
            uuidFile.readText()
        } else {
            LogUtils.d("FileHelper", "因为权限或sdCard,未读取到UUID")
            ""
        }

        /**
         * 写UUID
         */
        fun writeUUID(content: String) {
            if (isWrite) {
                LogUtils.d("FileHelper", "写入UUID")
                uuidFile.writeText(content)
            } else {
                LogUtils.d("FileHelper", "因为权限或sdCard,未写入UUID")
            }
        }

        /**
         * 创建UUID file
         */
        fun createUUIDFile() {
            if (isWrite) {
                LogUtils.d("FileHelper", "创建UUID文件")
                uuidFile.createNewFile()
            } else {
                LogUtils.d("FileHelper", "因为权限或sdCard,未创建UUID")
            }
        }

        /**
         * 生成新UUID
         */
        fun createUUID(): String {

            // The standard string form of a UUID is 36 characters, so it passes the length check
            // used below. It is returned even when writeUUID skipped the write, so without
            // permission and with an empty SP value each call produces a new UUID.
            val uuid = UUID.randomUUID().toString()
            writeUUID(uuid)
            Log.d("FileHelper", "准备创建一个UUID文件:" + uuidFile.absolutePath + ", 新生成的 UUID=" + uuid)
            return uuid
        }

        // The file exists, but without permission its content reads as "". That makes it differ
        // from a non-empty SP value, so the SP value is returned.
        if (uuidFile.exists()) {
            val uuidByFile: String = readUUID()
            var uuid: String =
                if (uuidByFile != uuidWithSp) {
                    // A 36-character file value wins over a different SP value. Example: file ""
                    // and SP "x" gives "x", while file and SP both "" creates a new UUID.
                    if (uuidByFile.isNotEmpty() && uuidByFile.length == 36) {//判断是不是uuid
                        uuidByFile
                    } else if (uuidWithSp.isNotEmpty()) {
                        uuidWithSp
                    } else {
                        //文件中的uuid非法，sp中也为空
                        createUUID()
                    }
                } else {
                    // The values are equal. If both are empty, a new UUID is generated; otherwise
                    // the shared value is returned.
                    if (uuidByFile.isEmpty()) {//文件与sp中的uuid都为空
                        uuidWithSp.ifEmpty {
                            createUUID()
                        }
                    } else {
                        uuidByFile
                    }
                }
            Log.d("FileHelper", "uuid:${uuid}")
            return uuid
        } else {
            // The file is missing. It is created (if permitted) and filled with the SP value when
            // one exists; otherwise a new UUID is both written and returned.
            createUUIDFile()
            return if (uuidWithSp.isNotEmpty()) {
                writeUUID(uuidWithSp)//根据sp创建个uuid文件
                Log.d(
                    "FileHelper",
                    "准备创建一个UUID文件:" + uuidFile.absolutePath + ", sp存储的 UUID=" + uuidWithSp
                )
                uuidWithSp
            } else {//创建个新的uuid文件
                createUUID()
            }
        }
    }

    @Throws(IOException::class)
    fun getUUIDWithSp(isPermissionGranted: Boolean): String {
        // "" is the default, so an absent key takes the first branch.
        val uuidWithSp = SPUtilsKt.get("sp_uuid", "") as String
        return if (uuidWithSp.isEmpty()) {
            //sp还没创建uuid 呢
            val uuidWithFile = getUUIDWithFile(isPermissionGranted = isPermissionGranted)
            // Whatever the file logic returns, including a fresh UUID that could not be written to
            // the file, becomes the SP value.
            SPUtilsKt.put("sp_uuid", uuidWithFile)
            uuidWithFile
        } else {//sp中有uuid
            val uuid = getUUIDWithFile(uuidWithSp, isPermissionGranted)
            // SP is overwritten only when the file logic returns a different value that is 36
            // characters long. A matching or malformed value leaves SP unchanged.
            if (uuid != uuidWithSp && uuid.length == 36) {//文件与sp中的不一致了
                SPUtilsKt.put("sp_uuid", uuid)
            }
            uuid
        }
    }
}
