package com.video.clip.whole.videoPlayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.video.clip.whole.selCover.SelectTheCoverActivity;

/**
 * Plays a local video (just recorded or about to be published) in a loop. "Cover" picks the cover
 * frame; "Next" opens the upload page, or, when the upload page opened this screen, hands the path
 * and cover time back to it.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * The upload page reads the result under this request code.
     */
    public static final int REQUEST_CODE = 9528;
    private static final int REQUEST_COVER = 1;

    private String mVideoPath;
    private String mCoverTime;
    private VideoView mVideoView;

    public static void launch(Activity activity, String videoPath, int type) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("VideoFilePath", videoPath);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPath = getIntent().getStringExtra("VideoFilePath");

        FrameLayout root = new FrameLayout(this);
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cover = new Button(this);
        cover.setText("Cover");
        Button next = new Button(this);
        next.setText("Next");
        bar.addView(cover);
        bar.addView(next);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);

        if (TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showSmallToast(this, "Video processing error");
            finish();
            return;
        }
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.setOnPreparedListener(mp -> mp.setLooping(true));

        cover.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            Intent intent = new Intent(this, SelectTheCoverActivity.class);
            intent.putExtra("VideoFilePath", mVideoPath);
            startActivityForResult(intent, REQUEST_COVER);
        });
        next.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            onNext();
        });
    }

    private void onNext() {
        ComponentName caller = getCallingActivity();
        if (caller != null && MineVideoUploadActivity.class.getName().equals(caller.getClassName())) {
            Intent data = new Intent();
            data.putExtra("VideoFilePath", mVideoPath);
            data.putExtra("VideoCoverTime", mCoverTime);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        WBVideoBeenModel.getInstance().setWbMediaBean(Util.INSTANCE.getWBMediaBean(mVideoPath));
        if (WBVideoBeenModel.getInstance().getWbMediaBean() != null) {
            MineVideoUploadActivity.start(this, true);
            finish();
        } else {
            ToastUtils.showSmallToast(this, "Video processing error");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover screen answers with result code 1 and the chosen time in seconds.
        if (requestCode == REQUEST_COVER && resultCode == 1 && data != null) {
            mCoverTime = data.getStringExtra("VideoCoverTime");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}
