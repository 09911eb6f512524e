/*
 * Copies text to the system clipboard under the label "text". A null context or missing clipboard
 * service does nothing, and null content is copied as an empty string.
 */
package com.quarenia.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * 复制文本到系统剪贴板
 */
object ClipUtils {

    @JvmStatic
    fun setContentToClip(context: Context?, content: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content ?: ""))
    }
}
