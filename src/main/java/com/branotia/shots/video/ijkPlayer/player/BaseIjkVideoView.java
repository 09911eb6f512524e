/*
 * Wraps an Android MediaPlayer in a view that tracks its own play state. start and resume create a
 * fresh player and prepare it asynchronously through startPrepare. The player's callbacks come
 * back as onPrepared, onCompletion, onError and onInfo. Each state change goes through
 * setPlayState, which passes it to the controller, the registered state listeners and the
 * operation listener. Positions can outlive an instance in a static map keyed by URL. A view that
 * registers with VideoViewManager first asks it to release the player it currently tracks.
 */
package com.branotia.shots.video.ijkPlayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.widget.FrameLayout;

import com.branotia.shots.video.ijkPlayer.controller.BaseVideoController;
import com.branotia.shots.video.ijkPlayer.listener.OnPlayOperationListener;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.listener.PlayerEventListener;
import com.branotia.shots.video.ijkPlayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放器基类：持有底层播放器（系统 MediaPlayer），维护播放状态并通知控制器和监听者
 */
public class BaseIjkVideoView extends FrameLayout implements PlayerEventListener {

    private static final String TAG = "IjkVideoView";

    /**
     * 移动网络下不播放（设置里的“仅 WiFi 播放”开关）
     */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    //播放状态
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /**
     * Because this map is static, every instance shares it. stopPlayback writes it, startPrepare
     * reads it when savingProgress is on, and completion clears the entry for its URL.
     */
    private static final Map<String, Long> sSavedProgress = new HashMap<>();//savingProgress 时保存的进度

    protected MediaPlayer mMediaPlayer;
    protected Surface mSurface;
    protected BaseVideoController mVideoController;
    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected String mCurrentUrl;//播放地址
    protected String mCdnUrl;//播放地址对应的 cdn 地址
    protected String mVideoId;
    protected int mCurrentPlayState = STATE_IDLE;
    protected long mCurrentPosition;//准备好后从此处开始播放
    protected long mErrorPosition;//出错时的位置，retry 从此处重新播放
    protected int mVideoWidth, mVideoHeight;

    private final List<OnVideoViewStateChangeListener> mOnVideoViewStateChangeListeners = new ArrayList<>();
    private OnPlayOperationListener mOperationListener;

    //把状态分发给所有监听者
    private final OnVideoViewStateChangeListener mStateDispatcher = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            // Iterates over a copy so a listener can add or clear listeners during dispatch
            // without a ConcurrentModificationException.
            for (OnVideoViewStateChangeListener l : new ArrayList<>(mOnVideoViewStateChangeListeners))
                l.onPlayerStateChanged(playerState);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            for (OnVideoViewStateChangeListener l : new ArrayList<>(mOnVideoViewStateChangeListeners))
                l.onPlayStateChanged(playState);
        }
    };

    public BaseIjkVideoView(Context context) {
        this(context, null);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig;
    }

    public void setEnableInfoChange(boolean enableInfoChange) {
        mPlayerConfig.enableInfoChange = enableInfoChange;
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
        // Without a separate CDN address, the playback URL doubles as the address that is
        // reported.
        mCdnUrl = url;
    }

    /**
     * @param url first 为播放地址（代理或本地文件），second 为 cdn 地址
     */
    public void setUrl(Pair<String, String> url) {
        mCurrentUrl = url.first;
        mCdnUrl = url.second;
    }

    public String getCdnUrl() {
        return mCdnUrl;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setOperationListener(OnPlayOperationListener listener) {
        mOperationListener = listener;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mOnVideoViewStateChangeListeners.add(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        mOnVideoViewStateChangeListeners.clear();
    }

    /**
     * 返回把状态分发给全部监听者的监听，没有监听者时为 null
     */
    public OnVideoViewStateChangeListener getmOnVideoViewStateChangeListeners() {
        return mOnVideoViewStateChangeListeners.isEmpty() ? null : mStateDispatcher;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /**
     * 只改记录的状态，设为 STATE_IDLE 后 start 会重新准备
     */
    public void setCurrentPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /**
     * 空闲或出错时从头准备播放，否则继续播放
     */
    public void start() {
        // While preparing, nothing happens: the player exists, and the state is neither idle,
        // error nor a playback state.
        if (mMediaPlayer == null || mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPrepare() {
        // If there is no URL, or the network is mobile while playback on it is disallowed, the
        // state and any existing player are left untouched.
        if (TextUtils.isEmpty(mCurrentUrl)) return;
        if (IS_PLAY_ON_MOBILE_NETWORK && PlayerUtils.getNetworkType(getContext()) == PlayerUtils.NETWORK_MOBILE) return;
        if (mPlayerConfig.addToPlayerManager) {
            VideoViewManager manager = VideoViewManager.instance();
            // Asks the manager to release the player it currently tracks before this view takes
            // its place.
            if (manager.getCurrentVideoPlayer() != this) manager.releaseVideoPlayer();
            manager.setCurrentVideoPlayer(this);
        }
        // Any previous player of this view is released before a new one is created, so each
        // prepare starts from a fresh MediaPlayer.
        releasePlayer();
        // A saved position overrides any position set by seekTo or retry before this prepare.
        if (mPlayerConfig.savingProgress && sSavedProgress.containsKey(mCurrentUrl))
            mCurrentPosition = sSavedProgress.get(mCurrentUrl);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            onInfo(what, extra);
            return true;
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> onVideoSizeChanged(width, height));
        mMediaPlayer.setLooping(mPlayerConfig.isLooping);
        // If the surface is not ready yet, IjkVideoView's onSurfaceTextureAvailable attaches it
        // later.
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        try {
            mMediaPlayer.setDataSource(mCurrentUrl);
            mMediaPlayer.prepareAsync();
            // PREPARING is set only after prepareAsync returns without throwing; a failure goes to
            // onError instead, which leaves STATE_ERROR so that start or retry can prepare again.
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            Log.e(TAG, "startPrepare: " + mCurrentUrl, e);
            onError();
        }
    }

    public void pause() {
        // A player that is preparing, paused or completed is left as it is; only a player that is
        // actually playing moves to PAUSED.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * 暂停后继续播放；只设置了地址还没开始的，从头开始播放
     */
    public void resume() {
        // Unlike start, resume does not re-prepare after an error; only the idle state triggers a
        // prepare.
        if (mCurrentPlayState == STATE_IDLE) {
            startPrepare();
        } else if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * 出错后从出错的位置重新播放
     */
    public void retry() {
        // This prepares unconditionally, and startPrepare releases the current player first.
        mCurrentPosition = mErrorPosition;
        startPrepare();
    }

    public void seekTo(long position) {
        // Before playback the position is stored for onPrepared to apply. The cast to int limits
        // positions to Integer.MAX_VALUE milliseconds, about 24.8 days.
        if (isInPlaybackState()) mMediaPlayer.seekTo((int) position);
        else mCurrentPosition = position;
    }

    /**
     * 停止播放并清除地址，之后要重新 setUrl 才能播放
     */
    public void stopPlayback() {
        // Progress is saved before the URL is cleared because the URL is the map key.
        if (mPlayerConfig.savingProgress && isInPlaybackState())
            sSavedProgress.put(mCurrentUrl, getCurrentPosition());
        mCurrentUrl = null;
        // With no player there is nothing to stop: the state is not reset to idle and finishPlay
        // is not called.
        if (mMediaPlayer == null) return;
        releasePlayer();
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
        if (mOperationListener != null) mOperationListener.finishPlay();
    }

    /**
     * 停止播放并退出 VideoViewManager
     */
    public void release() {
        stopPlayback();
        if (VideoViewManager.instance().getCurrentVideoPlayer() == this)
            VideoViewManager.instance().setCurrentVideoPlayer(null);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    protected boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, BUFFERING and BUFFERED when a
        // player exists; the calls into MediaPlayer are guarded by this check.
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_PREPARING;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (VideoViewManager.getConfig().mIsEnableLog) Log.d(TAG, "playState: " + playState + ", url: " + mCurrentUrl);
        // The controller hears first, then the state listeners, then the operation listener.
        if (mVideoController != null) mVideoController.onPlayStateChanged(playState);
        mStateDispatcher.onPlayStateChanged(playState);
        if (mOperationListener == null) return;
        // Only PREPARING, PLAYING, PLAYBACK_COMPLETED and ERROR reach the operation listener;
        // PREPARED, PAUSED, IDLE and the buffering states do not.
        switch (playState) {
            case STATE_PREPARING:
                mOperationListener.startLoad();
                break;
            case STATE_PLAYING:
                mOperationListener.startPlay();
                break;
            case STATE_PLAYBACK_COMPLETED:
                mOperationListener.completePlay();
                break;
            case STATE_ERROR:
                mOperationListener.error();
                break;
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mMediaPlayer == null) return;//监听者已停止播放
        // The pending start position is used once and then cleared, so the next prepare does not
        // seek again. Example: a retry after an error at 30000 ms seeks to 30000 and then starts.
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo((int) mCurrentPosition);
            mCurrentPosition = 0;
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        // A finished video loses its saved progress, so the next play starts from the beginning.
        sSavedProgress.remove(mCurrentUrl);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        //还没开始播放时出错，retry 用准备好后要跳到的位置
        mErrorPosition = isInPlaybackState() ? getCurrentPosition() : mCurrentPosition;
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (!mPlayerConfig.enableInfoChange) return;
        // These two states drive the buffering timer in BaseVideoController; any other info code
        // is ignored.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setPlayState(STATE_BUFFERING);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setPlayState(STATE_BUFFERED);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        // The size is stored for subclasses; IjkVideoView recomputes its texture size from these
        // values.
        mVideoHeight = height;
    }
}
