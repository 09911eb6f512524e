/*
 * Callback passing one flag that enables or disables item clicking.
 */
package com.branotia.shots.video.module.mine.impl

interface OnItemClickEnableListener {
    fun onEnableClick(enable: Boolean)
}
