/*
 * Plays topic music by URL through one IjkVideoView built on the app context. isPlaying and
 * isStart follow the start, pause, resume and stop calls rather than asking the view, and release
 * frees the view.
 */
package com.branotia.shots.video.module.samevideo

import android.text.TextUtils
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.ijkPlayer.listener.OnPlayOperationListener
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig
import com.branotia.shots.video.util.isNotEmptyOrNull

class TopicMusicMediaManager {

    /**
     * 是否正在播放
     */
    var isPlaying = false
    /**
     * Set by startMediaPlayer and cleared only by stopMediaPlayer, so it stays true while paused.
     */
    var isStart = false
    private val mIjkVideoView = IjkVideoView(VideoShotsApp.getAppContext())
    private var mListener: OnPlayOperationListener? = null

    init {
        val config = PlayerConfig.Builder()
                .setLooping()
                .build()
        // Turns off the looping the builder switched on, so a track plays once.
        config.isLooping = false
        config.addToPlayerManager = true //是否添加到管理器中去
        config.enableInfoChange = false
        mIjkVideoView.setPlayerConfig(config)
    }


    fun startMediaPlayer(url: String?, listener: OnPlayOperationListener) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Only the first listener is attached, and listeners passed in later calls are ignored.
        if (mListener == null) {
            mListener = listener
            mIjkVideoView.setOperationListener(listener)
        }
        if (url.isNotEmptyOrNull()) {
            mIjkVideoView.setUrl(url)
            mIjkVideoView.start()
            isStart = true
            isPlaying = true
        }
    }

    fun pauseMediaPlayer() {
        isPlaying = false
        if (mIjkVideoView.isPlaying()) {
            mIjkVideoView.pause()
        }
    }

    fun resumeMediaPlayer() {
        // Set to true even when the view is already playing and resume is skipped.
        isPlaying = true
        if (!mIjkVideoView.isPlaying()) {
            mIjkVideoView.resume()
        }
    }

    fun stopMediaPlayer() {
        isStart = false
        isPlaying = false
        mIjkVideoView.stopPlayback()
    }

    fun release() {
        mIjkVideoView.release()
    }

}
