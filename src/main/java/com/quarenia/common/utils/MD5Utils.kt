/*
 * Hashes a string or a file's content with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.quarenia.common.utils

import java.io.File
import java.security.MessageDigest

object MD5Utils {

    /**
     * 32位小写md5 of the UTF-8 bytes
     */
    @JvmStatic
    fun getMD5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * 32位小写md5 of the file's content, read in blocks
     */
    @JvmStatic
    fun getMD5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            // read returns -1 only at end of stream and may fill less than the buffer, so only the
            // first n bytes go into the digest each time.
            var n = input.read(buffer)
            while (n >= 0) {
                digest.update(buffer, 0, n)
                n = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
