/*
 * Wraps one VideoView and keeps the clip list and the index of the clip shown. setVideoPath loads
 * only the first clip, start plays it, and each completion loads and starts the next clip until
 * the last one ends. seekTo, pause and isPlaying act on the current clip only.
 */
package com.video.clip.whole.createVideoByVoice.localEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of local video clips: plays the given paths one after another in a centred VideoView,
 * and can seek (in ms), pause and be released
 */
public class VideoPreviewView extends FrameLayout {

    private final VideoView mVideoView;
    private final List<String> mPaths = new ArrayList<>();
    private int mIndex;

    public VideoPreviewView(Context context) {
        this(context, null);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnCompletionListener(mp -> {
            // Next clip, if any
            if (mIndex + 1 < mPaths.size()) {
                mIndex++;
                mVideoView.setVideoPath(mPaths.get(mIndex));
                mVideoView.start();
            }
        });
    }

    public void setVideoPath(List<String> paths) {
        mPaths.clear();
        if (paths != null) {
            mPaths.addAll(paths);
        }
        // A new list always restarts at its first clip, and an empty or null list loads nothing.
        mIndex = 0;
        if (!mPaths.isEmpty()) {
            mVideoView.setVideoPath(mPaths.get(0));
        }
    }

    public void seekTo(int timeMs) {
        mVideoView.seekTo(timeMs);
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }
}
