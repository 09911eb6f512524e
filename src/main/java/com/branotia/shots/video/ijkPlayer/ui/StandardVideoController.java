/*
 * Inflates the play/pause button, fullscreen button, loading spinner, seek bar and time labels,
 * then mirrors the player's state onto them. setPlayState shows the spinner while preparing or
 * buffering and swaps the button icon. While playing, it starts a Runnable that reposts itself and
 * calls setProgress about once a second. A drag on the seek bar pauses those updates through
 * mIsDragging, shows the dragged time, and seeks only when the finger lifts.
 */
package com.branotia.shots.video.ijkPlayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.controller.BaseVideoController;
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView;
import com.branotia.shots.video.ijkPlayer.util.PlayerUtils;

/**
 * 标准控制器：播放/暂停按钮、加载中、进度条和时间
 */
public class StandardVideoController extends BaseVideoController {

    private ImageView mStartPlay;
    private ImageView mFullScreen;
    private ProgressBar mLoading;
    private SeekBar mSeekBar;
    private TextView mCurrTime;
    private TextView mTotalTime;
    /**
     * This is true between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * setProgress leaves the bar alone, so the thumb does not jump back under the finger.
     */
    private boolean mIsDragging;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijk_custom_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mStartPlay = mControllerView.findViewById(R.id.start_play);
        mFullScreen = mControllerView.findViewById(R.id.fullscreen);
        mLoading = mControllerView.findViewById(R.id.loading);
        mSeekBar = mControllerView.findViewById(R.id.seekBar);
        mCurrTime = mControllerView.findViewById(R.id.curr_time);
        mTotalTime = mControllerView.findViewById(R.id.total_time);
        mStartPlay.setOnClickListener(v -> togglePlay());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write the label here, because programmatic updates in
                // setProgress already set the label themselves.
                if (fromUser) mCurrTime.setText(PlayerUtils.stringForTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragging = false;
                // The bar's max is the duration, set in setProgress, so progress is already in
                // milliseconds and goes straight to seekTo.
                if (mMediaPlayer != null) mMediaPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * 点击视频区域切换播放/暂停
     */
    public void setVideoContent(View content) {
        content.setOnClickListener(v -> togglePlay());
    }

    public void setFullScreenButtonVisibility(boolean visible) {
        mFullScreen.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Does nothing before a player is attached. Otherwise a playing video pauses, and any other
     * state calls resume().
     */
    private void togglePlay() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        else mMediaPlayer.resume();
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        boolean loading = playState == BaseIjkVideoView.STATE_PREPARING || playState == BaseIjkVideoView.STATE_BUFFERING;
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        mStartPlay.setImageResource(playState == BaseIjkVideoView.STATE_PLAYING
                ? R.drawable.ic_play_pause_white_48 : R.drawable.ic_play_resume_white_48);
        // Any pending refresh is dropped first, so repeated PLAYING states never stack two update
        // loops. Every state other than PLAYING simply stops the loop.
        removeCallbacks(mShowProgress);
        if (playState == BaseIjkVideoView.STATE_PLAYING) post(mShowProgress);
        else if (playState == BaseIjkVideoView.STATE_IDLE) {
            // In idle the bar and the current-time label reset to 0 and 00:00, while the
            // total-time label keeps its last value.
            mSeekBar.setProgress(0);
            mCurrTime.setText(PlayerUtils.stringForTime(0));
        }
    }

    @Override
    protected int setProgress() {
        // Returns 0 and skips the update while no player is attached or a drag is in progress.
        // Example: at 65000 ms of a 200000 ms video, the bar max becomes 200000 and progress
        // 65000, and the labels read 01:05 and 03:20.
        if (mMediaPlayer == null || mIsDragging) return 0;
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCurrTime.setText(PlayerUtils.stringForTime(position));
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
        return position;
    }

    //播放时每秒刷新一次进度
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            // The loop reposts itself only while the player still reports playing, so it also ends
            // after a pause without any state callback.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the refresh loop so that no callback keeps touching the views once this view has
        // left the window.
        removeCallbacks(mShowProgress);
    }
}
