/*
 * Declares edit actions for a video list: show checkboxes, select all, delete, cancel.
 */
package com.branotia.shots.video.module.mine.impl

interface IUserVideo {
    fun showItemCheckBox()
    fun selectOrCancelAll(soc: Boolean)
    fun deleteVideoData()
    fun cancelEdit()
}
