package com.branotia.shots.video.util

import com.quarenia.common.utils.SpUtils

/**
 * 保存到SpUtils (the store that the common screens read back, e.g. "sp_same_music")
 */
fun put(key: String?, obj: Any?) = SpUtils.put(key, obj)
