package com.video.clip.whole.videoPlayer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.branotia.shots.video.util.Util;
import com.quarenia.common.utils.StatisticHelper;
import com.video.clip.R;
import com.video.clip.base.activity.BaseActivity;
import com.video.clip.whole.createVideoByVoice.localEdit.VideoPreviewView;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.video.clip.whole.selCover.SelectTheCoverActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Plays a local video (a recording, or the clip being published). "Select cover" opens
 * SelectTheCoverActivity on it; with type 1 "Next" hands the video on to the upload page by posting
 * its WBMediaBean, unless that page already holds this video, in which case it just goes back.
 */
public class VideoPlayerActivity extends BaseActivity {

    private static final String EXTRA_PATH = "VideoFilePath";
    private static final String EXTRA_TYPE = "type";
    private static final int REQUEST_SELECT_COVER = 1;
    /**
     * The publish page reads the clip and its cover under this code
     */
    public static final int REQUEST_PREVIEW = 9528;

    private VideoPreviewView mVideoView;
    private String mVideoPath;
    private int mType;
    /**
     * True when the shared model already held this video on opening, i.e. the upload page has it
     */
    private boolean mIsPublishing;

    /**
     * Started for a result: the caller gets the path and the cover answer under REQUEST_PREVIEW.
     */
    public static void launch(Activity activity, String videoPath, int type) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_PATH, videoPath);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        mVideoPath = getIntent().getStringExtra(EXTRA_PATH);
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // With nothing to play the page closes at once and sets no result.
        if (TextUtils.isEmpty(mVideoPath)) {
            finish();
            return;
        }
        WBMediaBean current = WBVideoBeenModel.getInstance().getWbMediaBean();
        // Only the paths are compared; a bean already holding this video keeps its cover and
        // metadata.
        mIsPublishing = current != null && mVideoPath.equals(current.getVideoPath());
        if (!mIsPublishing) {
            // The cover picker writes its frame into the model's bean, so it must hold this video
            WBVideoBeenModel.getInstance().setWbMediaBean(Util.INSTANCE.getWBMediaBean(mVideoPath));
        }

        mVideoView = findViewById(R.id.local_video_view);
        mVideoView.setVideoPath(Collections.singletonList(mVideoPath));
        mVideoView.start();

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            finish();
        });
        findViewById(R.id.tv_select_cover).setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            Intent intent = new Intent(this, SelectTheCoverActivity.class);
            // The picker gets the path under the same extra name this page reads.
            intent.putExtra(EXTRA_PATH, mVideoPath);
            startActivityForResult(intent, REQUEST_SELECT_COVER);
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // Only type 1 hands the bean on. When the upload page already holds this video,
            // nothing is posted and the page just closes.
            if (mType == 1 && !mIsPublishing) {
                EventBus.getDefault().post(WBVideoBeenModel.getInstance().getWbMediaBean());
            }
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover picker answers its frame's file and time (ms), which the upload sends as the cover;
        // the clip and its cover are this page's answer
        if (requestCode == REQUEST_SELECT_COVER && data != null && WBVideoBeenModel.getInstance().getWbMediaBean() != null) {
            WBVideoBeenModel.getInstance().getWbMediaBean().setCoverTime(data.getStringExtra("VideoCoverTime"));
            WBVideoBeenModel.getInstance().getWbMediaBean().setCoverImage(data.getStringExtra("VideoCover"));
            // The answer keeps every extra of the picker's result and adds the path. Without a
            // cover answer the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent(data).putExtra(EXTRA_PATH, mVideoPath));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when initView closed the page for a missing path.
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
            mVideoView.onDestroy();
        }
    }
}
