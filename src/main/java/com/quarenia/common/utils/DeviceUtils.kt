/*
 * Device facts. Version, language, brand, model, IP and Android ID come from the imported
 * DPDeviceUtils; the rest are read straight from android.os.Build. The no-argument IP and UDID
 * methods pass the Context returned by BaseApplication.instance().
 */
package com.quarenia.common.utils

import android.content.Context
import android.os.Build
import com.quarenia.common.base.BaseApplication
import com.branotia.dataplatform.utils.DeviceUtils as DPDeviceUtils

/**
 * 设备信息, mostly straight from android.os.Build
 */
object DeviceUtils {

    @JvmStatic
    fun getSystemVersion(): String = DPDeviceUtils.getSystemVersion()

    @JvmStatic
    fun getSystemLanguage(): String = DPDeviceUtils.getSystemLanguage()

    @JvmStatic
    fun getDeviceBrand(): String = DPDeviceUtils.getDeviceBrand()

    @JvmStatic
    fun getDevicemModel(): String = DPDeviceUtils.getDevicemModel()

    @JvmStatic
    fun getIpAddress(context: Context): String? = DPDeviceUtils.getIpAddress(context)

    /**
     * Same as getIpAddress with the application instance, for callers without a Context; the
     * result may be null.
     */
    @JvmStatic
    fun getLocalIpAddress(): String? = getIpAddress(BaseApplication.instance())

    /**
     * 设备唯一标识: the Android ID.
     */
    @JvmStatic
    fun getUDID(): String? = DPDeviceUtils.getAndroidId(BaseApplication.instance())

    /**
     * 模拟器: the build names of the emulator images.
     */
    @JvmStatic
    fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.contains("emulator")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.PRODUCT.contains("sdk")

    /**
     * 华为设备
     */
    @JvmStatic
    fun isHW(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    /**
     * Build.ID is the build's label, not a per-device identifier; getUDID gives the Android ID.
     */
    @JvmStatic
    fun getDeviceId(): String = Build.ID

    @JvmStatic
    fun getDeviceTags(): String = Build.TAGS

    @JvmStatic
    fun getDeviceType(): String = Build.TYPE

    @JvmStatic
    fun getDeviceUser(): String = Build.USER

    @JvmStatic
    fun getDeviceHost(): String = Build.HOST

    @JvmStatic
    fun getDeviceBoand(): String = Build.BOARD

    /**
     * SUPPORTED_ABIS lists ABIs in the device's order of preference. The first one is returned, or
     * an empty string if the list is empty.
     */
    @JvmStatic
    fun getDeviceCpuAbi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    @JvmStatic
    fun getDeviceDisplay(): String = Build.DISPLAY

    @JvmStatic
    fun getDeviceProduct(): String = Build.PRODUCT

    @JvmStatic
    fun getDeviceManufacturer(): String = Build.MANUFACTURER
}
