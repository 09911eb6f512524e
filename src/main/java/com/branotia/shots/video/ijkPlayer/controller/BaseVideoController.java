/*
 * Inflates a subclass layout into itself and receives the player's state changes;
 * onPlayStateChanged also times buffering. Buffering time is kept per video id as a list with one
 * total per playback loop. addBufferingStatusKey opens a new loop, and uploadBufferingStatus
 * reports the list and removes it. setMediaPlayer must be called before buffering can be recorded,
 * because the video id comes from the player.
 */
package com.branotia.shots.video.ijkPlayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView;
import com.branotia.shots.video.ijkPlayer.widget.StatusView;
import com.quarenia.common.utils.EReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制器基类：盖在播放器上面，接收播放状态；同时记录每个视频每一遍播放的缓冲时长，用于上报
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;//控制器视图
    protected BaseIjkVideoView mMediaPlayer;//播放器
    protected int mCurrentPlayState;//当前播放状态
    protected StatusView mStatusView;//出错等状态提示

    private final Map<String, List<Long>> mBufferingStatus = new HashMap<>();//视频id -> 每一遍的缓冲毫秒数
    /**
     * This is non-zero only between a BUFFERING state and the BUFFERED state that follows it; zero
     * means no buffering interval is open.
     */
    private long mBufferingStartTime;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs from the constructor, so a subclass override of initView or getLayoutId
        // executes before the subclass's own fields are initialized.
        initView();
    }

    protected void initView() {
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mStatusView = new StatusView(getContext());
    }

    protected abstract int getLayoutId();

    /**
     * 刷新进度，返回当前位置（毫秒）
     */
    protected abstract int setProgress();

    public void setMediaPlayer(BaseIjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /**
     * 播放器的状态先在这里记录缓冲时长，再交给 setPlayState
     */
    public void onPlayStateChanged(int playState) {
        if (playState == BaseIjkVideoView.STATE_BUFFERING) {
            mBufferingStartTime = System.currentTimeMillis();
        } else if (playState == BaseIjkVideoView.STATE_BUFFERED && mBufferingStartTime > 0 && mMediaPlayer != null) {
            List<Long> loops = bufferingOf(mMediaPlayer.getVideoId());
            int last = loops.size() - 1;
            // Example: buffering from 1000 ms to 1450 ms adds 450 to the last loop, so loops [200,
            // 0] become [200, 450].
            loops.set(last, loops.get(last) + System.currentTimeMillis() - mBufferingStartTime);
            mBufferingStartTime = 0;
        }
        setPlayState(playState);
    }

    private List<Long> bufferingOf(String videoId) {
        List<Long> loops = mBufferingStatus.get(videoId);
        // A new entry starts with one zero loop, so the list is never empty and index size - 1 is
        // always valid.
        if (loops == null) {
            loops = new ArrayList<>();
            loops.add(0L);
            mBufferingStatus.put(videoId, loops);
        }
        return loops;
    }

    /**
     * 视频播放完一遍，之后的缓冲记入新的一遍
     */
    public void addBufferingStatusKey(String videoId) {
        bufferingOf(videoId).add(0L);
    }

    /**
     * 上报该视频的缓冲情况并清除记录
     */
    public void uploadBufferingStatus(String videoId) {
        List<Long> loops = mBufferingStatus.remove(videoId);
        // When nothing was recorded, nothing is reported; removing the entry first keeps a second
        // call from reporting the same loops twice.
        if (loops == null) return;
        String cdnUrl = mMediaPlayer == null ? "" : mMediaPlayer.getCdnUrl();
        EReport.INSTANCE.reportEvent(EReport.EVENT_VIDEO_BUFFERING, CTParamUtils.videoBuffering(videoId, cdnUrl, loops));
    }

    protected void removeStatusView() {
        removeView(mStatusView);
    }
}
