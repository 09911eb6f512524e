/*
 * Holds app-wide feature switches, upload domains, CDN entries and notice texts, each with a
 * built-in default, and shares one object through the companion. getInstance() creates that object
 * on first use unless setInstance() installed one before. The Long setters and the JSON parsers
 * all write to that shared object, whatever BaseConfig they are called on.
 */
package com.quarenia.common.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

data class BaseConfig(
    var openPay: Int = 1,
    var openLive: Int = 0,
    var maxShareFamilies: Int = 3,
    var faceUnityBeautySDK: Int = 1,
    var faceUnityARStickerSDK: Int = 1,
    var inviteBgVersion: Int = 1,
    var cashOut: Int = 0,
    var enablePhoneLogin: Int = 0, // 0关闭，1开启
    var uploadDomain: List<String> = listOf(
        "http://oss-accelerate.aliyuncs.com",
        "http://oss-ap-south-1.aliyuncs.com"
    ),
    var cdnList: List<BeanCDN.DataBean> = listOf(
        BeanCDN.DataBean().apply {
            url = "http://cdn-b.media.example"
            isInternal = 0
        },
        BeanCDN.DataBean().apply {
            url = "http://cdn-a.media.example"
            isInternal = 0
        },
        BeanCDN.DataBean().apply {
            url = "http://video.media.example"
            isInternal = 0
        },
        BeanCDN.DataBean().apply {
            // From here the entries carry isInternal 1: the three hosts above appear again with
            // that value, and storage is listed under both http and https.
            url = "http://storage.media.example"
            isInternal = 1
        },
        BeanCDN.DataBean().apply {
            url = "https://storage.media.example"
            isInternal = 1
        },
        BeanCDN.DataBean().apply {
            url = "http://cdn-b.media.example"
            isInternal = 1
        },
        BeanCDN.DataBean().apply {
            url = "http://cdn-a.media.example"
            isInternal = 1
        },
        BeanCDN.DataBean().apply {
            url = "http://video.media.example"
            isInternal = 1
        }
    ),
    var aboutUsHint2: String = "All Rights Reserved",
    var aboutUsHint1: String = "Example Company Ltd.",
    var liveChatRoomNotice: String = "The platform prohibits pornography and violence. The platform will inspect live content 24 hours.",
    var announcement: BeanAnnouncement = BeanAnnouncement(
        0,
        "Notice",
        "We are under maintaining. Please come back after 10min.",
        "OK",
        1
    )
) {

    companion object {

        /**
         * Null until the first getInstance() or setInstance() call.
         */
        private var mInstance: BaseConfig? = null

        fun getInstance(): BaseConfig {
            if (mInstance == null) {
                mInstance = BaseConfig()
            }
            return mInstance!!
        }

        /**
         * Replaces the shared object; references obtained earlier keep pointing at the old one.
         */
        fun setInstance(config: BaseConfig) {
            mInstance = config
        }

        /**
         * Property form of getInstance() for Kotlin callers.
         */
        val instance: BaseConfig
            /**
             * Without JvmName this getter would compile to getInstance(), clashing with the
             * function above; Java callers see it as instance().
             */
            @JvmName("instance") get() = getInstance()

    }

    // Narrows with toInt(), which keeps the low 32 bits, so 4294967297 stores 1. Like the setters
    // below, it updates getInstance(), not the receiver.
    fun setEnablePhoneLogin(value: Long) {
        getInstance().enablePhoneLogin = value.toInt()
    }

    fun setOpenPay(value: Long) {
        getInstance().openPay = value.toInt()
    }

    fun setOpenLive(value: Long) {
        getInstance().openLive = value.toInt()
    }

    fun setMaxShareFamilies(value: Long) {
        getInstance().maxShareFamilies = value.toInt()
    }

    fun setFaceUnityARStickerSDK(value: Long) {
        getInstance().faceUnityARStickerSDK = value.toInt()
    }

    fun setFaceUnityBeautySDK(value: Long) {
        getInstance().faceUnityBeautySDK = value.toInt()
    }

    fun setInviteBgVersion(value: Long) {
        getInstance().inviteBgVersion = value.toInt()
    }

    fun setCashOut(value: Long) {
        getInstance().cashOut = value.toInt()
    }

    fun str2UploadDomain(json: String) {
        val type = object : TypeToken<List<String>>() {}.type
        // Malformed text makes parseString throw, and a non-array makes asJsonArray throw; either
        // way the current list stays as it was. An array holding one string yields a one-element
        // list.
        val jsonArray = JsonParser.parseString(json).asJsonArray
        getInstance().uploadDomain = Gson().fromJson(jsonArray, type)
    }

    fun str2CDNList(json: String) {
        val type = object : TypeToken<List<BeanCDN.DataBean>>() {}.type
        val jsonArray = JsonParser.parseString(json).asJsonArray
        // Each array element becomes one DataBean, filled by Gson from that object's keys.
        getInstance().cdnList = Gson().fromJson(jsonArray, type)
    }

}
