/*
 * Reads the version name, version code and package name of this app.
 */
package com.quarenia.common.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 版本信息 from the package manager
 */
object VersionUtils {

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * getLongVersionCode joins the major and minor version codes into a long; toInt keeps only the
     * low 32 bits.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    @JvmStatic
    fun getPackage(context: Context): String = context.packageName
}
