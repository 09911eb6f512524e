/*
 * Runs the overlay of a short-video player. setPlayState turns player state codes into visibility
 * of the thumbnail and pause icon, starts or stops the optional music-note animation and text
 * selection, and shows a retry status view on error. While the player is playing, mShowProgress
 * re-posts itself every 50 ms and calls setProgress. setProgress either forwards the position to
 * the progress listener or, at the final whole second, reports code 100 to the video view's state
 * listener. The loop starts on the playing state or when the window becomes visible, and stops on
 * pause, error or detach. setPlayState dereferences thumb and mIvPlay, which are only assigned in
 * initView.
 */
package com.branotia.shots.video.ijkPlayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView;
import com.branotia.shots.video.ijkPlayer.widget.VisibleNoticeImageView;
import com.branotia.shots.video.module.listener.OnDragProgressListener;
import com.branotia.shots.video.module.listener.OnVideoProgressListener;
import com.branotia.shots.video.module.widget.musicnote.MusicalNoteLayout;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;

public class TikTokController extends BaseVideoController {

    private MusicalNoteLayout musicalNoteLayout;
    private EmojiconTextView emojiconTextView;
    private ImageView thumb;
    private VisibleNoticeImageView mIvPlay;
    private OnDragProgressListener onDragProgressListener;
    private OnPlayErrorListener onPlayErrorListener;

    private OnVideoProgressListener onVideoProgressListener;

    public void setEmojiconTextView(EmojiconTextView emojiconTextView) {
        this.emojiconTextView = emojiconTextView;
    }

    public void setMusicalNoteLayout(MusicalNoteLayout musicalNoteLayout) {
        this.musicalNoteLayout = musicalNoteLayout;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.onPlayErrorListener = onPlayErrorListener;
    }

    public TikTokController(Context context) {
        this(context, null);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijk_layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.iv_thumb);
        mIvPlay = mControllerView.findViewById(R.id.iv_play);
        // The play icon shrinks from 1.5x to normal size around its centre over 250 ms, and
        // fill-after keeps the final 1x scale.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);
        // The icon is shown by visibility and alpha together: becoming visible restores alpha 1
        // and replays the pop-in animation, and any other visibility sets alpha 0.
        mIvPlay.setVisibleChangeListener(visibility -> {
            if (visibility == View.VISIBLE) {
                mIvPlay.setAlpha(1f);
                mIvPlay.startAnimation(scaleAnimation);
            } else
                mIvPlay.setAlpha(0f);
        });
    }

    public OnDragProgressListener getOnDragProgressListener() {
        return onDragProgressListener;
    }

    public void setOnDragProgressListener(OnDragProgressListener onDragProgressListener) {
        this.onDragProgressListener = onDragProgressListener;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener onVideoProgressListener) {
        this.onVideoProgressListener = onVideoProgressListener;
    }

    /**
     * 根据播放状态切换音符动画和文字选中状态
     */
    private void start(boolean isPlaying) {
        // Both views arrive through setters and may never be set, so each one is null-checked on
        // its own.
        if (musicalNoteLayout != null)
            musicalNoteLayout.start(isPlaying);
        if (emojiconTextView != null)
            emojiconTextView.setSelected(isPlaying);
    }

    @Override
    public void uploadBufferingStatus(String videoId) {
        super.uploadBufferingStatus(videoId);
    }

    /**
     * Runs for every state: it stores the state, tells the error listener true only for -1, and
     * clears any status view, so an earlier error panel disappears once the player leaves the
     * error state.
     */
    public void playState(int mCurrentPlayState) {
        this.mCurrentPlayState = mCurrentPlayState;
        if (onPlayErrorListener != null)
            onPlayErrorListener.onErrorState(mCurrentPlayState == -1);
        //错误时显示
        removeStatusView();
        if (mCurrentPlayState == -1) {
            String errorMsg = getResources().getString(R.string.dkplayer_error_message);
            // The default error text is replaced with the no-network tip when no network is
            // available at the moment of the error.
            if (!NetworkUtils.isNetworkAvailable(getContext()))
                errorMsg = StringUtils.getString(R.string.dkplayer_not_network_tip);
            mStatusView.setMessage(errorMsg);
            mStatusView.setButtonTextAndAction(getResources().getString(R.string.dkplayer_retry), v -> {
                StatisticHelper.viewOnClick(v);
                // Connectivity is checked again at click time; if the device is still offline,
                // only a toast is shown and the error panel stays up.
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.dkplayer_not_network_tip));
                } else {
                    removeStatusView();
                    mMediaPlayer.retry();
                }
            });
            // Index 0 inserts the status view beneath the controller's other children.
            addView(mStatusView, 0);
        }
    }

    @Override
    public void setPlayState(int playState) {
        // playState runs before the switch, so error handling and the error listener see every
        // state, including the ones the switch ignores.
        playState(playState);
        LogUtils.e("ahq", "playState---->" + playState);
        switch (playState) {
            case 0:
                LogUtils.e("ahq", "STATE_IDLE");
                thumb.setVisibility(VISIBLE);
                mIvPlay.setVisibility(GONE);
                start(false);
                break;
            case 3:
                LogUtils.e("ahq", "STATE_PLAYING");
                thumb.setVisibility(GONE);
                mIvPlay.setVisibility(GONE);
                post(mShowProgress);
                start(true);
                break;
            case 4:
                LogUtils.e("ahq", "STATE_PAUSED");
                mIvPlay.setVisibility(VISIBLE);
                removeCallbacks(mShowProgress);
                start(false);
                break;
            // The states logged as prepared (2) and buffered (7) change no views.
            case 2:
                LogUtils.e("ahq", "STATE_PREPARED");
                break;
            case 7:
                LogUtils.e("ahq", "STATE_BUFFERED");
                break;
            case -1:
                LogUtils.e("ahq", "STATE_ERROR");
                thumb.setVisibility(VISIBLE);
                mIvPlay.setVisibility(GONE);
                removeCallbacks(mShowProgress);
                start(false);
                break;
        }
    }

    public ImageView getThumb() {
        return thumb;
    }

    /**
     * setProgress reports this code to the video view's state listener when playback reaches the
     * last whole second.
     */
    public static final int STATE_LOOP_PLAY_COMPELTE = 100;    //循环播放后回调

    @Override
    protected int setProgress() {
        if (mMediaPlayer == null)
            return 0;
        // Time is compared in whole seconds. With position 15010 ms and duration 15020 ms, both
        // give 15, so the loop-complete code is sent. With 14980 ms, 14 differs from 15, so the
        // progress is forwarded instead. This repeats on every 50 ms tick inside that final
        // second.
        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        int currentSeconds = position / 1000;
        int totalSeconds = duration / 1000;
        // The check currentSeconds > 0 keeps clips shorter than one second, where both values are
        // 0, from reporting completion.
        if (currentSeconds == totalSeconds && currentSeconds > 0) {
            if (mMediaPlayer instanceof BaseIjkVideoView) {
                OnVideoViewStateChangeListener onVideoViewStateChangeListeners = ((BaseIjkVideoView) mMediaPlayer).getmOnVideoViewStateChangeListeners();
                if (onVideoViewStateChangeListeners != null)
                    onVideoViewStateChangeListeners.onPlayStateChanged(STATE_LOOP_PLAY_COMPELTE);
            }
        } else {
            // A zero position is not forwarded. The return value is the position in milliseconds.
            if (position > 0) {
                if (onVideoProgressListener != null)
                    onVideoProgressListener.videoProgress(position, duration);
            }
        }
        return position;
    }

    protected Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            // The task re-posts itself only while the player is playing, so after a pause or stop
            // it runs once and ends until it is posted again.
            if (mMediaPlayer.isPlaying()) {
                postDelayed(mShowProgress, 50);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending callbacks keeps the 50 ms loop from running after the view leaves the
        // window.
        removeCallbacks(mShowProgress);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            post(mShowProgress);
        }
    }

    /**
     * 播放错误状态回调
     */
    public interface OnPlayErrorListener {
        /**
         * Called on every state change: true when the state is -1, false otherwise.
         */
        void onErrorState(boolean state);
    }
}
