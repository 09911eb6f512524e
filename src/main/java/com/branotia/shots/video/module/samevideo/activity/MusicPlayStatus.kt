/*
 * Integer codes for music playback state.
 */
package com.branotia.shots.video.module.samevideo.activity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention drops the annotation after compilation, so marked Int types are not checked at
 * runtime.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class MusicPlayStatus {
    companion object {
        /**
         * 开始播放
         */
        const val PLAY = 1
        /**
         * 停止播放
         */
        const val STOP = 2
        /**
         * 正在初始化
         */
        const val LOADING = 3
    }
}
