/*
 * Callback reporting, by a single flag, whether deleting user videos succeeded.
 */
package com.branotia.shots.video.module.mine.impl

interface OnDeleteUserVideoDataListener {
    fun onDeleteVideo(isSuccess: Boolean)
}
