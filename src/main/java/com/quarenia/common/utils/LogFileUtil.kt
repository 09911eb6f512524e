package com.quarenia.common.utils

import android.content.Context
import java.io.File

object LogFileUtil {
    /**
     * RTC SDK的日志文件: log/agora-rtc.log in the app's external files folder (internal when there is none).
     */
    @JvmStatic
    fun rtcLogFilePath(context: Context): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "log")
        // Creates the folder so the returned path can be written to. A folder that already exists
        // is left as it is.
        dir.mkdirs()
        return File(dir, "agora-rtc.log").absolutePath
    }
}
