/*
 * Holds one app-wide IjkVideoView for playing from a URL, plus the start and end of a music cut
 * chosen by the user. The view is built on the first getInstance call. Every playback method
 * checks for a null view before forwarding to it. The cut values are only stored and read here;
 * nothing in this class applies them to playback.
 */
package com.branotia.shots.video.model;

import android.text.TextUtils;

import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig;
import com.quarenia.common.utils.LogUtils;

public class MediaPlayerModel {
    private static MediaPlayerModel singleton;

    private IjkVideoView mIjkVideoView;
    private float mCutProgress = 0;
    private float mDuration = 0;

    private MediaPlayerModel() {
        // Built with the application context, so the view is not tied to any one activity.
        mIjkVideoView = new IjkVideoView(VideoShotsApp.getAppContext());

        PlayerConfig playerConfig = new PlayerConfig
                .Builder()
                .setLooping()
                .build();
        // Looping stays off and the player is registered with the player manager; info changes
        // stay off until releaseMediaPlayer turns them back on.
        playerConfig.isLooping = false;
        playerConfig.addToPlayerManager = true;
        playerConfig.enableInfoChange = false;
        mIjkVideoView.setPlayerConfig(playerConfig);
    }

    public static MediaPlayerModel getInstance() {
        // Created on the first call; later calls return the same object.
        if (singleton == null) {
            singleton = new MediaPlayerModel();
        }
        return singleton;
    }


    public void setStatusChangListener(OnVideoViewStateChangeListener listener) {
        if (mIjkVideoView != null) {
            mIjkVideoView.addOnVideoViewStateChangeListener(listener);

        }

    }

    public void startMediaPlayer(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 重置状态
        stopMediaPlayer();


        if (mIjkVideoView == null || TextUtils.isEmpty(url)) {
            return;
        }

        mIjkVideoView.setUrl(url);
        mIjkVideoView.start();
    }


    public void reSetMediaPlayer() {
        if (mIjkVideoView != null) {
            // start is called only when the player is not already playing, so calling this during
            // playback does nothing.
            if (!mIjkVideoView.isPlaying()) {
                mIjkVideoView.start();
            }
        }
    }

    public void stopMediaPlayer() {
        if (mIjkVideoView != null) {
            mIjkVideoView.stopPlayback();
        }
    }

    public void pauseMediaPlayer() {
        if (mIjkVideoView != null) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.pause();
            }
        }
    }

    public void resumeMediaPlayer() {
        if (mIjkVideoView != null) {
            if (!mIjkVideoView.isPlaying()) {
                mIjkVideoView.resume();
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mIjkVideoView != null) {
            // Info changes, disabled in the constructor, are enabled again just before release.
            mIjkVideoView.setEnableInfoChange(true);
            mIjkVideoView.release();
        }
    }



    public void seekTo(long position) {


        if (mIjkVideoView != null) {
            mIjkVideoView.seekTo(position);
            // Playback starts right after the seek, so seeking a paused player also resumes it.
            mIjkVideoView.start();
        }
    }


    /**
     * 设置音频剪切的开始和结束进度
     *
     * @param progress 剪切开始进度
     * @param duration 剪切结束进度
     */
    public void setProgress(float progress, float duration) {
        this.mCutProgress = progress;
        this.mDuration = duration;
        LogUtils.i("MediaPlayerModel", "设置音乐剪切区间: start=" + progress + ", end=" + duration);
    }

    public float getProgress() {
        LogUtils.i("MediaPlayerModel", "获取到音乐剪切开始进度: " + mCutProgress);
        return mCutProgress;
    }

    public float getDuration() {
        LogUtils.i("MediaPlayerModel", "获取到音乐剪切总长度: " + mDuration);
        return mDuration;
    }

    public void resetProgress() {
        // Only the start is cleared; the stored end value stays until setProgress is called again.
        mCutProgress = 0f;
        LogUtils.i("MediaPlayerModel", "音乐剪切进度重置为: 0.00");
    }

    public boolean isCut() {
        // A cut is reported only when the start is nonzero: setProgress(0, 30) gives false, while
        // setProgress(5, 30) gives true.
        return mCutProgress != 0;
    }

    public IjkVideoView getIjkVideoView() {
        return mIjkVideoView;
    }
}
