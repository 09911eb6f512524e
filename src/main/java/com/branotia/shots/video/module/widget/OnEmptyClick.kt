/*
 * A one-method callback; implementers decide what a tap on an empty slot does.
 */
package com.branotia.shots.video.module.widget

/**
 * 点击了空位（如排行榜上没有人的位置）
 */
interface OnEmptyClick {
    fun onEmptyClick()
}
