/*
 * Callback with one method taking no arguments, fired when a list item is tapped.
 */
package com.branotia.shots.video.module.listener

/**
 * 列表项被点击
 */
interface OnItemClickCallback {
    fun onItemClick()
}
