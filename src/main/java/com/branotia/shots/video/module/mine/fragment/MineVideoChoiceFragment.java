/*
 * Shows a chosen video in a looping preview on a TextureView and passes that choice to the host
 * activity. The view setup stores the SurfaceTexture once the TextureView reports it available.
 * initMediaPlay routes MediaPlayer output to that texture, then sizes the preview from the bean's
 * width and height. onAttach casts the host activity to VideoChoiceResultCallback, and the Next
 * button hands it the current bean after pausing playback. The player is created in initView and
 * is stopped and released in onStop.
 */
package com.branotia.shots.video.module.mine.fragment;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.CommonBaseFragment;
import com.branotia.shots.video.module.widget.NavActionBar;
import com.quarenia.common.utils.ToastUtils;
import com.branotia.dataplatform.utils.ScreenUtils;
import com.video.clip.whole.record.beans.WBMediaBean;

/**
 * 个人中心播放视频
 */
public class MineVideoChoiceFragment extends CommonBaseFragment {

    private TextureView mVideoTextureView;              //视频播放区域
    private MediaPlayer mediaPlayer;
    /**
     * Null until onSurfaceTextureAvailable fires; initMediaPlay wraps it in a new Surface for the
     * player.
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * Last bean passed to initMediaPlay; null means nothing has been picked yet, which the Next
     * button checks before reporting.
     */
    private WBMediaBean mMediaBean;
    private NavActionBar mNavActionBar;

    private VideoChoiceResultCallback callback;
    public interface VideoChoiceResultCallback {
        void choiceResult(WBMediaBean wbMediaBean);
    }

    public static Fragment createFragment() {
        return new MineVideoChoiceFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast throws ClassCastException when the host does not implement the interface;
            // it is caught here, which leaves callback null so the Next button never reports a
            // choice.
            callback = (VideoChoiceResultCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMediaPlay(WBMediaBean wbMediaBean) {
        mMediaBean = wbMediaBean;
        try {
            // reset returns the player to its idle state, so a new data source can be set even
            // after an earlier video was loaded.
            mediaPlayer.reset();
            mediaPlayer.setSurface(new Surface(mSurfaceTexture));
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(wbMediaBean.getVideoPath());
            // prepare is synchronous, so the file is opened on the calling thread before start;
            // any failure in this block is only logged, and the sizing below still runs.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initVideoSize(wbMediaBean);
    }

    public void resumeVideoPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void initVideoSize(WBMediaBean wbMediaBean) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoTextureView.getLayoutParams();

        //获取视频高度和宽度
        double width = wbMediaBean.getWidth();
        // Preview height is 40% of the screen height minus 40dp, and the width keeps the video's
        // aspect ratio: on a 2000 px screen at density 3 (40dp = 120 px) the height is 800 - 120 =
        // 680, and a 1080x1920 video gets a width of 680 * 0.5625 = 382. A zero height makes the
        // ratio infinite, which the cast turns into Integer.MAX_VALUE, or NaN when the width is
        // also zero, which the cast turns into 0.
        double height = wbMediaBean.getHeight();

        //铺满高度
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.4)
                - ScreenUtils.dip2px(requireActivity(), 40);
        //宽度等比缩放，可能会出现留白
        layoutParams.width = (int) (layoutParams.height * (width / height));
        mVideoTextureView.setLayoutParams(layoutParams);
    }

    private void initViews(View inflate) {
        mediaPlayer = new MediaPlayer();
        mVideoTextureView = inflate.findViewById(R.id.txv_video_preview);//视频播放区域
        mNavActionBar = inflate.findViewById(R.id.mNavActionBar);
        //视频播放
        mVideoTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurfaceTexture = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself when
                // it is destroyed.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine_video_choice;
    }

    @Override
    public void initData() {

    }

    private void initActionBar() {
        // The back icon behaves like the system back key for the hosting activity.
        mNavActionBar.displayBackListener(view -> requireActivity().onBackPressed());
        mNavActionBar.displayTitle(getString(R.string.select_video));
        mNavActionBar.setDisplayBackIcon(R.mipmap.ic_choice_video_close);
        mNavActionBar.displayRightBtnListener(getString(R.string.next), getResources().getColor(R.color.colorAccent), view -> {
            if (mMediaBean == null) {
                ToastUtils.showSmallToast(getString(R.string.select_upload_video));
                return;
            }
            if (callback != null) {
                // Pausing before the hand-over keeps the preview from playing while the host
                // reacts; resumeVideoPlay restarts it.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                callback.choiceResult(mMediaBean);
            }
        });
    }

    @Override
    protected void initView(@NonNull View view) {
        // initViews must run first because it assigns mNavActionBar, which initActionBar
        // dereferences.
        initViews(view);
        initActionBar();
        initVideoGridView();
    }

    private void initVideoGridView() {
    }
}
