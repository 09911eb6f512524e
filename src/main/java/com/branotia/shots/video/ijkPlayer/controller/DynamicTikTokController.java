/*
 * Video controller that inflates its own layout and drives a play/pause icon and a progress
 * spinner. initView binds the two views and wires the icon to toggle playback through the shared
 * VideoViewManager instance, while setPlayState decides which view shows from the player's state
 * code. setPlayState dereferences both views, which are assigned only in initView, so initView
 * must run first.
 */
package com.branotia.shots.video.ijkPlayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.player.VideoViewManager;
import com.quarenia.common.utils.StatisticHelper;

public class DynamicTikTokController extends BaseVideoController {

    private ImageView playIv;
    private ProgressBar progressBar;

    /**
     * Toggle for the play icon: it starts false, so the first tap pauses and the next resumes.
     * setPlayState never updates it.
     */
    private boolean isSelected = false;

    public DynamicTikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicTikTokController(Context context) {
        this(context, null);
    }

    public DynamicTikTokController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijk_layout_dynamic_tiktok_controller;
    }

    @Override
    protected int setProgress()
    {
        // Reports zero regardless of playback position.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        playIv = mControllerView.findViewById(R.id.play);
        progressBar = mControllerView.findViewById(R.id.pb);
        playIv.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // The value is read before it is flipped, so isSelected being true means this tap
            // resumes the player.
            if (isSelected) VideoViewManager.instance().startVideoPlayer();
            else VideoViewManager.instance().pauseVideoPlayer();
            isSelected = !isSelected;
        });
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        Log.d("dynamicTik", "setPlayState: "+playState);
        // Raw player state codes; states not listed leave the views unchanged
        switch (playState) {
            case -1:
            case 0:
            case 4:
                progressBar.setVisibility(View.INVISIBLE);
                playIv.setImageResource(R.mipmap.ic_play_70);
                playIv.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 6:
            case 13:
                // Cases 1, 6 and 13 show only the spinner and hide the icon, so it takes no taps
                // meanwhile.
                playIv.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 7:
                progressBar.setVisibility(View.INVISIBLE);
                playIv.setImageResource(R.mipmap.ic_pause_70);
                playIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

    }
}
