/*
 * Resolves local paths and MediaStore entries for downloaded videos and accompaniment audio, and
 * keeps a device UUID consistent between shared preferences and a file on external storage. The
 * path helpers join directories from StaticFinalValues with names of the form
 * quarenia_<videoId>.mp3 or .mp4. They may create the directory, but they do not create the file
 * itself. The UUID flow starts at getUUIDWithSp, which reads the stored preference and passes it
 * to getUUIDWithFile. That method reaches the file only through readTextFun, writeTextFun and
 * createNewFileFun, and each of these touches disk only when storage is mounted and permission is
 * granted.
 */
package com.quarenia.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.quarenia.common.constants.StaticFinalValues

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

object FileHelper {

    private val TAG = javaClass.simpleName
    /**
     * 准备存放文件的 uri
     *
     * @param context  context
     * @param fileName 名称需要加上后缀 .mp4 或者 .jpg
     * @return uri
     */
    fun createFile(context: Context, fileName: String): Uri? {
        var uri: Uri? = null
        val contentValues = ContentValues()
        // The row goes into the external video collection with its MIME type fixed to video/mp4,
        // so fileName only sets the display name.
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)

        //MIME_TYPE
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        //创建file
        uri = context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
        )
        // ContentResolver.insert returns null when the provider cannot create the row, so callers
        // must check the result before using it.
        return uri
    }

    /**
     * try to MediaScannerConnection.scanFile,
     * insert the file into media store and broadcast a scan request for the uri
     */
    private fun sendRefresh(context: Context, fileName: String, path: String, uri: Uri) {
        // Runs three refresh routes in sequence: a scanner request by path, a copy into the images
        // collection, and a scan broadcast for uri. A missing file at path only prints the
        // exception, and the broadcast is still sent.
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver, path, fileName, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scannerIntent.data = uri
        context.sendBroadcast(scannerIntent)
    }

    /**
     * Delete file.
     * 删除本地文件
     *
     * @param filePath Path of file.
     * @return `true`: success<br></br>`false`: fail
     */
    fun deleteFile(filePath: String?): Boolean {
        if (filePath == null) return false
        val file = File(filePath)
        // A directory and a missing path both give false because isFile fails first; otherwise the
        // result is whatever delete reports.
        return file.isFile && file.exists() && file.delete()
    }

    /**
     * 把本地文件内容复制到 uri 对应的文件中
     */
    private fun writeFile(context: Context, path: String, uri: Uri) {
        var afd: AssetFileDescriptor? = null
        try {
            // The descriptor is opened in read-write mode; if none is returned, the method exits
            // without copying.
            afd = context.contentResolver.openAssetFileDescriptor(uri, "rw")
            val fileOutputStream = afd?.createOutputStream() ?: return
            val fileInputStream = FileInputStream(path)
            val data = ByteArray(8 * 1024)
            var bytesRead: Int
            // Copies in 8 KiB chunks until read returns -1 at end of file, writing only the bytes
            // actually read so that a short final chunk is not padded.
            while (true) {
                bytesRead = fileInputStream.read(data, 0, data.size)
                if (bytesRead == -1) break
                fileOutputStream.write(data, 0, bytesRead)
            }
            fileOutputStream.close()
        } catch (e: IOException) {
            // Any I/O failure, including a missing source file, is printed and swallowed, so
            // callers get no signal that the copy stopped.
            e.printStackTrace()
        }
    }

    /**
     * 下载的伴奏本地全路径
     */
    fun createSameMp3File(context: Context, videoId: String): String {
        //给伴奏创建一个本地文件夹
        val tempSameMp3DirPath = StaticFinalValues.getTempMp3Path(context) + "same/"
        val tempSameMp3Dir = File(tempSameMp3DirPath)
        // A failed mkdirs is only logged and the path is still returned.
        if (!tempSameMp3Dir.exists() && !tempSameMp3Dir.mkdirs()) {
            Log.d(TAG,"FileHelper.buildSameMp3Path() 本地文件夹创建失败了")
        }
        // For videoId "42" this gives <temp mp3 path>same/quarenia_42.mp3; only the path is built,
        // and no file is created.
        val mp3SameFile = File(tempSameMp3DirPath, "quarenia_$videoId.mp3")
        return mp3SameFile.path
    }

    fun createDownloadVideoFile(videoId: String): String {
        val path = StaticFinalValues.getDownloadVideoPath()
        val path1 = File(path)
        // As with the accompaniment path, a directory that cannot be created is only logged.
        if (!path1.exists() && !path1.mkdirs()) {
            Log.d(TAG,"createDownloadVideoFile: 本地文件夹创建失败了")
        }
        // Uses the same name that hasVideoFile checks, so a file written to this path is found
        // there.
        val videoFile = File(path, "quarenia_$videoId.mp4")
        return videoFile.path
    }

    fun getSameVideoFile(context: Context, videoId: String): File {
        // Resolves the same path as createSameMp3File but does not create the directory, so the
        // returned File may point into a folder that does not exist.
        val tempSameMp3DirPath = StaticFinalValues.getTempMp3Path(context) + "same/"
        return File(tempSameMp3DirPath, "quarenia_$videoId.mp3")
    }


    fun getSameMusicFile(context: Context, videoId: String): File {
        // Gives the same result as getSameVideoFile: an .mp3 under the same/ folder.
        val tempSameMp3DirPath = StaticFinalValues.getTempMp3Path(context) + "same/"
        return File(tempSameMp3DirPath, "quarenia_$videoId.mp3")
    }

    /**
     * 是否存在已下载的视频文件
     */
    fun hasVideoFile(videoId: String): Boolean {
        val path = StaticFinalValues.getDownloadVideoPath()
        val path1 = File(path)
        // A missing download folder returns false before the file itself is checked.
        if (!path1.exists()) {
            // 本地文件夹不存在
            return false
        }
        val videoFile = File(path, "quarenia_$videoId.mp4")
        return videoFile.exists()
    }

    /**
     * 生成或读取 UUID 文件
     *
     * @param uuidWithSp sp 本地存的 uuid
     * @return UUID，3个选项, sd卡 > sp > 新生成的uuid
     */
    private fun getUUIDWithFile(uuidWithSp: String = "", isPermissionGranted: Boolean = false): String {
        var uuid = ""
        val isMounted = StaticFinalValues.isMounted()
        // isWrite gates every file operation below. When it is false, reads yield an empty string
        // and writes and creation are skipped, so the result falls back to the preference value or
        // to a fresh UUID that is not saved to the file.
        val isWrite = isMounted && isPermissionGranted
        val file = File(StaticFinalValues.getUuidPath())
        LogUtils.d("FileHelper", "UUID产生环境>>> isMounted:${isMounted}  isPermissionGranted:${isPermissionGranted}  isWrite:${isWrite}")
        // When no file exists yet, a non-empty preference value is written to the new file and
        // returned as is; otherwise a fresh UUID is generated.
        if (!file.exists()) {
            createNewFileFun(isWrite, file)

            // 有 sp 中的 uuid 则写入文件，否则新生成一个
            if (uuidWithSp.isNotEmpty()) {
                writeTextFun(isWrite, file, uuidWithSp)
                Log.d("FileHelper","准备创建一个UUID文件:${file.absolutePath}, sp存储的 UUID=$uuidWithSp")
                return uuidWithSp
            }
            return generalUUIDAndWriteToFile(file, isWrite)
        }
        //权限以及sdCard描述
        uuid = readTextFun(isWrite, file)
        //如果不相同
        if (uuid != uuidWithSp) {
            //如果SD卡拿到的 uuid 是空的则用旧版本的uuid，如果旧版本的uuid是空的则生成一个新的
            when {
                // A file value that is empty or not 36 characters long (the length of a hyphenated
                // UUID string) is replaced by the preference value, or by a new UUID if that is
                // empty too. A valid 36-character file value that differs from the preference
                // wins: if the file holds X and the preference holds Y, the result is X.
                uuid.isEmpty() || uuid.length != 36 -> uuid = if (uuidWithSp.isEmpty()) {
                    generalUUIDAndWriteToFile(file, isWrite)
                } else {
                    uuidWithSp
                }
            }
        } else {
            // Equal values are kept unless both are empty, as happens when the file exists but
            // isWrite is false and no preference is stored; a new UUID is then generated.
            if (uuidWithSp.isEmpty() && uuid.isEmpty()) {
                uuid = generalUUIDAndWriteToFile(file, isWrite)
            }
        }
        Log.d("FileHelper","uuid:$uuid")
        return uuid.toString()
    }

    /**
     * 读取文件内容
     *
     * @param isWrite true 表示有权限和sdCard 读取
     * @param file    文件
     * @return 返回该文件的内容
     */
    private fun readTextFun(isWrite: Boolean, file: File): String {
        var uuid = ""
        if (isWrite) {
            LogUtils.d("FileHelper", "读取到UUID")
            // The contents are used unchanged, so the 36-character check in getUUIDWithFile counts
            // any extra characters such as a trailing newline.
            uuid = file.readText()
        } else {
            LogUtils.d("FileHelper", "因为权限或sdCard,未读取到UUID")
        }
        return uuid
    }

    /**
     * 在文件里写文本
     *
     * @param isWrite true 表示有权限和sdCard 写入
     * @param file    文件
     */
    private fun writeTextFun(isWrite: Boolean, file: File, uuid: String) {
        if (isWrite) {
            LogUtils.d("FileHelper", "写入UUID")
            // writeText replaces the whole existing contents of the file.
            file.writeText(uuid)
        } else {
            LogUtils.d("FileHelper", "因为权限或sdCard,未写入UUID")
        }
    }

    /**
     * 创建文件
     *
     * @param isWrite true 表示有权限和sdCard 写入
     * @param file    文件
     */
    private fun createNewFileFun(isWrite: Boolean, file: File) {
        if (isWrite) {
            LogUtils.d("FileHelper", "创建UUID文件")
            // The boolean result of createNewFile, which is false when the file already exists, is
            // ignored.
            file.createNewFile()
        } else {
            LogUtils.d("FileHelper", "因为权限或sdCard,未创建UUID")
        }
    }

    /**
     * 生成一个新的UUID并保存到本地
     */
    private fun generalUUIDAndWriteToFile(file: File, isWrite: Boolean): String {
        // The value is returned whether or not isWrite allowed it to be saved; getUUIDWithSp then
        // keeps it in the preference.
        val uuidStr = UUID.randomUUID().toString()
        writeTextFun(isWrite, file, uuidStr)
        Log.d("FileHelper","准备创建一个UUID文件:${file.absolutePath}, 新生成的 UUID=$uuidStr")
        return uuidStr
    }

    /**
     * 从 sp 或者 sd 卡文件中获取 uuid
     *
     * @return UUID
     */
    fun getUUIDWithSp(isPermissionGranted: Boolean): String {
        // 从 sp 或者 sd 卡文件中获取 uuid
        val uuidSp = SpUtils.get("sp_uuid", "") as String
        var uuid: String
        //如果 sp 值是空的 开启文件流去读取
        if (uuidSp.isEmpty()) {
            // An empty preference leaves the file as the only source, and whatever getUUIDWithFile
            // returns, including a newly generated UUID, is stored in the preference.
            uuid = getUUIDWithFile(isPermissionGranted = isPermissionGranted)
            // 写数据到 sp 文件
            SpUtils.put("sp_uuid", uuid)
        } else {
            // sd 卡 uuid 优先
            uuid = getUUIDWithFile(uuidSp, isPermissionGranted)
            // 得到的 uuid 与 sp 中不同且有效时，写入 sp
            if (uuid != uuidSp && uuid.length == 36) {
                // Only a changed value of the standard 36-character length replaces the stored
                // one, so a file UUID that differs from the preference overwrites it. An equal or
                // malformed result leaves the preference untouched.
                SpUtils.put("sp_uuid", uuid)
            }
        }
        return uuid
    }
}
