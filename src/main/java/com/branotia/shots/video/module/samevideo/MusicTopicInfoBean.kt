/*
 * Holds one music topic's display data, with sameNums turned into text by Utils.getFormatExp.
 */
package com.branotia.shots.video.module.samevideo

import com.quarenia.common.utils.Utils

/**
 * same_url is the only field that may be null.
 */
data class MusicTopicInfoBean(val url: String,
                              val sameId: String,
                              val authorId: String,
                              val nickname: String,
                              val same_url: String?,
                              val sameNums: Int) {
    //转化音乐数量
    fun getConvertSameNum(): String = Utils.getFormatExp(sameNums)

}
