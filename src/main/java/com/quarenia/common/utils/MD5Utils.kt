package com.quarenia.common.utils

import java.security.MessageDigest

object MD5Utils {

    /**
     * 32位小写md5 of the UTF-8 bytes
     */
    @JvmStatic
    fun getMD5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
}
