/*
 * Callback interface receiving an updated list of UserVideoInfo items.
 */
package com.branotia.shots.video.model

import com.branotia.shots.video.module.mine.model.UserVideoInfo

import java.util.ArrayList

interface OnDataChangeCallback {
    fun onDataChange(videoInfo: ArrayList<UserVideoInfo>)
}
