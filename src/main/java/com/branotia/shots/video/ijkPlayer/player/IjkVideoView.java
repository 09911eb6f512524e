/*
 * Renders the player's output into a TextureView that is sized and centered from the video size
 * and the scale mode, and hosts the controller above it. The surface from the TextureView is
 * handed to the MediaPlayer whenever both exist. The player is released when the view leaves the
 * window unless mIsHome is set.
 */
package com.branotia.shots.video.ijkPlayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.branotia.shots.video.ijkPlayer.controller.BaseVideoController;

/**
 * 播放器视图：视频画到 TextureView 上，按缩放模式摆放，控制器盖在上面
 */
public class IjkVideoView extends BaseIjkVideoView implements TextureView.SurfaceTextureListener {

    public static final int SCREEN_SCALE_DEFAULT = 0;//按比例完整显示
    /**
     * Any value other than 5 falls back to fit-inside scaling in applyScale.
     */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;//按比例铺满，超出部分裁掉

    private final TextureView mTextureView;
    private int mScreenScale = SCREEN_SCALE_DEFAULT;
    private boolean mIsHome;//为 true 时离开窗口不释放播放器，由页面自己释放

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        // The TextureView is added first, so the controller added later sits at a higher index and
        // is drawn on top. CENTER gravity keeps an oversized crop trimmed equally on both sides.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setIsHome(boolean isHome) {
        mIsHome = isHome;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller == null) return;
        // addView rejects a view that already has a parent, so the controller is detached from any
        // previous host first.
        if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // setPlayState only records the state, so this sync does not start any buffering timing.
        controller.setPlayState(mCurrentPlayState);
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        applyScale(getWidth(), getHeight());
    }

    public int getScreenScale() {
        return mScreenScale;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        applyScale(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale(w, h);
    }

    /**
     * 按视频宽高比算出画面大小：完整显示取较小的缩放比，裁剪铺满取较大的
     */
    private void applyScale(int viewWidth, int viewHeight) {
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        // Until both the video size and the view size are known, the texture simply fills the
        // view.
        if (mVideoWidth == 0 || mVideoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float scaleX = viewWidth / (float) mVideoWidth;
            float scaleY = viewHeight / (float) mVideoHeight;
            // Example: a 1280x720 video in a 1080x1920 view gives scaleX 0.84375 and scaleY 2.667.
            // Fit-inside uses 0.84375 for 1080x608, and center crop uses 2.667 for 3413x1920.
            float scale = mScreenScale == SCREEN_SCALE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            lp.width = Math.round(mVideoWidth * scale);
            lp.height = Math.round(mVideoHeight * scale);
        }
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        // If no player exists yet, startPrepare attaches this surface when it creates one.
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released so it stops drawing into it;
        // returning true lets the TextureView release its SurfaceTexture.
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release stops playback, saving progress when that is enabled, and leaves
        // VideoViewManager if this view is its current player.
        if (!mIsHome) release();
    }
}
