/*
 * Runs a camera recording screen with face-effect rendering. The user records a video as a series
 * of parts, optionally after a 3-2-1 countdown, while chosen music is driven through EventBus
 * messages; the parts are then merged and, when music is set, the music is mixed in before the
 * player opens. Taps on the record button call onStartRecording and onStopRecording, which keep
 * isRecording, the part list in mMediaObject, the progress bar and the visibility of the controls
 * in step. MyHandler runs delayed work on the main thread: it finishes a part 250 ms after a stop,
 * steps the countdown images, and runs the merge with its loading overlay. onStop and onResume
 * pause and resume a running recording, and onDestroy releases the players and parts and ends the
 * EventBus registration.
 */
package com.video.clip.whole.record;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.OnEffectsListener;
import com.faceunity.FURenderer;
import com.faceunity.entity.Effect;
import com.faceunity.ui.activity.FUBaseActivity;
import com.faceunity.ui.custom.BeautyControlView;
import com.faceunity.ui.dialog.EffectsDialogFragment;
import com.faceunity.utils.PermissionUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.video.clip.R;
import com.video.clip.base.pop.RecordActionPopManager;
import com.video.clip.base.utils.FileUtils;
import com.video.clip.whole.record.beans.ChooseMusicBean;
import com.video.clip.whole.record.beans.ChooseMusicModel;
import com.video.clip.whole.record.beans.EventMediaPlayerStatus;
import com.video.clip.whole.record.beans.MediaObject;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.video.clip.whole.record.filters.gpuFilters.utils.TimeFormatUtils;
import com.video.clip.whole.record.ui.CustomRecordImageView;
import com.video.clip.whole.record.ui.LoadingView;
import com.video.clip.whole.record.ui.ProgressView;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.video.clip.whole.videoPlayer.VideoPlayerActivity;
import com.quarenia.common.eventbus.BaseEventBus;
import com.quarenia.common.model.BaseConfig;
import com.quarenia.common.utils.StatisticHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录制页面,使用 fu美颜 SDK
 */

public class RecorderActivityNew extends FUBaseActivity {

    private static final String TAG = "RecorderActivity";
    private static final int VIDEO_20_TIME = 15 * 1000;
    private static final int VIDEO_30_TIME = 30 * 1000;
    private static final int VIDEO_60_TIME = 60 * 1000;
    private static final int VIDEO_90_TIME = 90 * 1000;
    private ImageView mBack;
    private TextView mBtnRecordFinish;
    private TextView mBtnUploadAlbum;
    private TextView mBtnDelete;
    private TextView mBtnEffects;
    private CheckBox mBtnFlash;
    private CheckBox mBtnSpeed;
    private TextView tvDuration;
    private CheckBox mBtnSwitch;
    private TextView mBtnFilter;
    private TextView mBtnBeautify;
    private MediaObject mMediaObject;
    private CustomRecordImageView mBtnRecord;
    private TextView mBtnCountDown;
    private EmojiconTextView mTvMusic;

    private View mActionContainer;
    private BeautyControlView mBeautyControlView;

    private MediaPlayer mediaPlayer;
    private ImageView mCountTimeDownIv;
    private ProgressView mVideoRecordProgress;
    private EffectsDialogFragment mEffectDialog;
    private Effect mEffectTemp;
    /**
     * Set in attachBaseContext from the shared config, so setUI and every visibility toggle below
     * show the effects and beauty buttons only when the matching config value is 1.
     */
    private boolean isOpenFuLiveEffect = false;
    private boolean isOpenFuLiveBeautify = false;
    public int mNum = 0;//0:到3的图片 1:到2的图片 2:到1的图片 3:开始录制
    private String videoFilePath;
    private String mMusicPath;//本次拍摄音乐,音频文件路径
    public float mRecordTimeInterval;//录制间隔,单位毫秒
    private final int maxTimer = 30 * 1000;
    /**
     * True from onStartRecording to onStopRecording. The record button's listener toggles on it,
     * hidePopView reads it to decide whether to restore the controls, and onStop saves it so
     * onResume can continue.
     */
    private boolean isRecording = false;
    /**
     * Whether the record button has started the music since the last setMusic call. False makes
     * the next start call startAudio from the beginning; true makes it call resumeAudio.
     */
    private boolean  isClickRecord = false;
    private boolean  isLeaveCurrentPage = false;//是否离开当前页面
    private boolean  isStopWithRecording = false;//停止录制前 是否在分段录制视频

    /**
     * Created during field initialisation on the main thread, so its messages run there. It holds
     * only a weak reference, so queued delayed messages do not keep a finished activity alive, and
     * handleMessage drops any message once the reference is cleared.
     */
    private final MyHandler mMyHandler = new MyHandler(this);
    private static class MyHandler extends Handler {
        private final WeakReference<RecorderActivityNew> mVideoRecordActivity;

        public MyHandler(RecorderActivityNew videoRecordActivity) {
            mVideoRecordActivity = new WeakReference<>(videoRecordActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecorderActivityNew activity = mVideoRecordActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // Message 1 is sent 250 ms after onStopRecording and calls stopRecord on
                        // the media object for the part that just ended.
                        activity.mMediaObject.stopRecord(activity,activity.mMediaObject);
                        break;

                    case 10:
                        // mNum picks the countdown frame. Starting from 0: show 3 and play the
                        // sound, next step in 1 s (mNum becomes 1); show 2, next in 1 s (mNum 2);
                        // show 1, next in 2 s (mNum 3); the default branch then starts recording
                        // and queues no further message.
                        switch (activity.mNum){//播放3到1
                            case 1:
                                activity.mCountTimeDownIv.setImageResource(R.mipmap.bigicon_2);
                                activity.mMyHandler.sendEmptyMessageDelayed(10, 1000);
                                break;

                            case 2:
                                activity.mCountTimeDownIv.setImageResource(R.mipmap.bigicon_1);
                                activity.mMyHandler.sendEmptyMessageDelayed(10, 2000);
                                break;

                            case 0:
                                activity.mCountTimeDownIv.setVisibility(View.VISIBLE);
                                activity.mCountTimeDownIv.setImageResource(R.mipmap.bigicon_3);
                                activity.mMyHandler.sendEmptyMessageDelayed(10, 1000);
                                // Non-null only after the countdown picker has created it; start()
                                // is called at the first frame of each countdown.
                                if(activity.mediaPlayer != null){//播放音效
                                    activity.mediaPlayer.setVolume(0.5f, 0.5f);
                                    activity.mediaPlayer.start();
                                }
                                break;

                            default:
                                activity.mMyHandler.removeCallbacks(null);
                                int maxRecordTime = (int) ((double)activity.mRecordTimeInterval + 0.5);//将录制时长四舍五入取整
                                activity.mCountTimeDownIv.setVisibility(View.GONE);
                                activity.mBtnRecord.setVisibility(View.VISIBLE);
                                activity.mVideoRecordProgress.setVisibility(View.VISIBLE);

                                // Example: a 20 s target chosen with 5 s already recorded gives
                                // mRecordTimeInterval 15000.0, which rounds to 15000 and becomes
                                // the progress bar's countdown limit.
                                activity.mVideoRecordProgress.setCountDownTime(maxRecordTime);//此时才设置最大录制时长
                                // A programmatic tap goes through the record button's listener, so
                                // it takes the same start path as a user tap, including the
                                // isFastClick check.
                                activity.mBtnRecord.performClick();
                                Log.e(TAG, "倒计时,自定义录制结束时长 " + maxRecordTime + " 秒");
                                break;
                        }

                        // After the default branch mNum is 3, so it resets to 0 for the next
                        // countdown; otherwise it moves on one frame.
                        if (activity.mNum >= 3) {
                            activity.mNum = 0;

                        } else {
                            activity.mNum++;
                        }

                        break;

                    case 12:
                        // Message 12 comes from recordFinish 350 ms after the stop, so it is
                        // delivered after message 1 (due at 250 ms) has handled the last part. The
                        // overlay stays until message 13.
                        LoadingView.addView(activity, "");
                        activity.mergeMusicToVideo();
                        break;

                    case 13:
                        // Message 13 removes the overlay added by message 12; each exit path of
                        // mergeMusicToVideo sends it.
                        LoadingView.removeView();
                        break;
                }
            }
        }
    }

    @Override
    protected boolean isOpenResolutionChange() {
        return true;
    }

    @Override
    protected boolean isOpenPhotoVideo() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so both flags are ready when setUI reads them.
        isOpenFuLiveEffect = BaseConfig.Companion.getInstance().getFaceUnityARStickerSDK() == 1;
        isOpenFuLiveBeautify = BaseConfig.Companion.getInstance().getFaceUnityBeautySDK() == 1;
    }

    @Override
    protected void onCreate() {
        WBVideoBeenModel.getInstance().resetVideoBean();//启新页面,清除 当前视频内容 WBVideoBeen 信息
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        // init must run before setUI: it registers for EventBus events and creates mMediaObject,
        // which the listeners and onResume read later.
        init();
        mBottomViewStub.setLayoutResource(R.layout.activity_recorder_new);
        // The layout has to be inflated into the stub before setUI runs; its findViewById calls
        // would otherwise return null.
        mBottomViewStub.inflate();
        hideBaseView();

        setUI();
    }


    @Override
    protected FURenderer initFURenderer() {
        // Tracks up to four faces, enables body slimming, 3D animoji and face beauty, and sends
        // debug and tracking-status callbacks back to this activity.
        return new FURenderer.Builder(this)
                .maxFaces(4)
                .setNeedBodySlim(true)
                .setNeedAnimoji3D(true)
                .setNeedFaceBeauty(true)
                .inputImageOrientation(mFrontCameraOrientation)
                .inputTextureType(1)
                .setOnFUDebugListener(this)
                .setOnTrackingStatusChangedListener(this)
                .build();
    }


    protected void init() {
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so init is called only from onCreate.
        EventBus.getDefault().register(this);
        if (mMediaObject == null) {
            mMediaObject = new MediaObject();
        }
    }

    /**
     * Binds the inflated views and wires their listeners, then starts in the no-parts state with
     * the upload button shown. It reveals the effects and beauty buttons according to config,
     * hands the renderer to the beauty panel, and finally applies any music passed in the intent,
     * which needs mTvMusic to be bound already.
     */
    public void setUI() {
        mBack = (ImageView) findViewById(R.id.recorder_back);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        mTvMusic = findViewById(R.id.choose_music_tv);
        mBtnRecord = findViewById(R.id.custom_record_btn);
        mBtnDelete = (TextView) findViewById(R.id.recorder_tv_delete);
        mBtnEffects = (TextView) findViewById(R.id.tv_recorder_effects);
        mBtnRecordFinish = (TextView) findViewById(R.id.recorder_tv_finish);
        mBtnUploadAlbum = (TextView) findViewById(R.id.recorder_tv_up_album);
        mBtnFlash = (CheckBox) findViewById(R.id.cb_flash);
        mBtnSpeed = (CheckBox) findViewById(R.id.cb_video_speed);
        mBtnSwitch = (CheckBox) findViewById(R.id.cb_camera_flip);
        mBtnFilter = (TextView) findViewById(R.id.tv_video_filter);
        mBtnBeautify = findViewById(R.id.tv_beautify);
        mBtnCountDown = (TextView) findViewById(R.id.tv_count_down);
        mActionContainer = findViewById(R.id.record_action_container);
        mCountTimeDownIv = findViewById(R.id.recorder_iv_count_time_down);
        mBeautyControlView = findViewById(R.id.record_beauty_view);
        mVideoRecordProgress = findViewById(R.id.custom_recorder_video_progress);

        initClickListener();
        updateUploadBtnStatus(true);


        if (isOpenFuLiveEffect){
            mBtnEffects.setVisibility(View.VISIBLE);
        }

        if(isOpenFuLiveBeautify){
            mBtnBeautify.setVisibility(View.VISIBLE);
        }

        mBeautyControlView.setOnFUControlListener(mFURenderer);
        shootSameInit();
    }

    private void initClickListener() {

        // Posts an empty ChooseMusicBean for other subscribers. Music is applied here only when a
        // recorder_page_music event arrives in finish(BaseEventBus).
        mTvMusic.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    EventBus.getDefault().post(new ChooseMusicBean());
        });

        mBack.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            clickTime();
            onBackPressed();
        });

        mBtnRecordFinish.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    // Shares the 500 ms gate with the record button, so a finish tap that comes
                    // right after a record tap is ignored.
                    if (isFastClick()) return;
                    recordFinish();
        });

        mBtnSwitch.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    clickTime();
                    switchCamera();
        });

        // Deleting takes two taps: the first marks the latest part and the second removes it.
        // After a removal, if the total is below 5000 ms the finish button is hidden again and the
        // progress bar's enough-time mark is cleared; if no parts are left, the upload button
        // returns.
        mBtnDelete.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    clickTime();
                    MediaObject.MediaPart part = mMediaObject.getCurrentPart();
                    if (part != null) {
                        if (part.remove) {
                            part.remove = false;
                            mMediaObject.removePart(part, true);
                            if (mMediaObject.getDuration() < 5 * 1000) {
                                updateFinishBtnStatus(false);
                                mVideoRecordProgress.setShowEnouchTime(false);
                            }
                            if (mVideoRecordProgress != null) {
                                mVideoRecordProgress.invalidate();
                            }

                            if(mMediaObject.getMedaParts().size() == 0){
                                updateUploadBtnStatus(true);
                            }
                        } else {
                            part.remove = true;//首次点击,标记待删除
                        }

                        // A part was marked or removed, so recording is enabled again; the time
                        // limit or an unreachable countdown target may have disabled it.
                        if (!mBtnRecord.isClickable()) {
                            mBtnRecord.setClickable(true);
                        }
                    }
        });

        // Upload simply closes the page through finish(), which also resets the chosen music.
        mBtnUploadAlbum.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            finish();
        });

        mBtnRecord.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    if (isFastClick()) return;
                    PermissionUtil.checkPermission(this);//检查是否开麦/摄

                    // The first start after a music change plays the track from its start, and
                    // later starts resume the paused track. A tap while recording pauses the music
                    // and stops the current part.
                    if (!isRecording) {
                        if (isClickRecord) {
                            resumeAudio();
                        } else {
                            startAudio(); //开始播放音乐
                        }
                        isClickRecord = true;
                        onStartRecording();

                    } else {
                        pauseAudio();
                        onStopRecording();
                    }
        });

        mBtnCountDown.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    clickTime();
                    // Whole seconds already recorded. Integer division truncates, so 7800 ms gives
                    // 7.
                    int nowTime = mMediaObject.getDuration() / 1000;
                    hideOtherView();
                    new RecordActionPopManager(this).showCountDown(getResources(),
                            30 * 1000, nowTime,(selectIntStr, isConfirm) -> {
                                if (isConfirm) {
                                    // Time left to record, in ms: (target − recorded) × 1000. For
                                    // example, "20" with 7 s recorded gives 13000.
                                    mRecordTimeInterval = (Float.parseFloat(selectIntStr) - nowTime) * 1000;//该值单位为 m秒
                                    // A target at or below the recorded time leaves nothing to
                                    // record, so the record button is disabled and no countdown
                                    // starts.
                                    if (nowTime >= Float.parseFloat(selectIntStr)) {
                                        mBtnRecord.setClickable(false);
                                    } else {
                                        mBtnRecord.setClickable(true);
                                        hideAllView();

                                        //开启倒计时
                                        if (mediaPlayer == null) {
                                            // Created once and reused for later countdowns; it is
                                            // released in onDestroy.
                                            mediaPlayer = MediaPlayer.create(this, R.raw.count_down_321);
                                        }
                                        // Message 10 steps the countdown frames in MyHandler, and
                                        // recording starts at the final step.
                                        mMyHandler.sendEmptyMessage(10);
                                    }
                                } else {
                                    showOtherView();
                                }
                            });
        });

        // The flash follows the checkbox state directly; updateFlashStatus manages its visibility.
        mBtnFlash.setOnCheckedChangeListener((buttonView, isChecked) -> setFlashStatus(isChecked));

        //滤镜
        mBtnFilter.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            clickTime();
            showPopView("filter");
        });

        //美颜
        mBtnBeautify.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            clickTime();
            showPopView("beautify");
        });

        //特效
        mBtnEffects.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            hideOtherView();
            // The dialog is built once and reused. Its dismiss listener brings back the main
            // controls hidden just above.
            if (mEffectDialog == null) {

                mEffectDialog = EffectsDialogFragment.Companion.instance()
                        .setFuControlListener(mFURenderer).setDismissListener(() -> RecorderActivityNew.this.showOtherView())
                        .setEffectsListener(new OnEffectsListener() {
                            @Override
                            public void onEffectSelected(Effect effect) {
                                // Kept so that onStartRecording can apply the effect again at the
                                // start of each part.
                                mEffectTemp = effect;
                                mFURenderer.onEffectSelected(mEffectTemp);
                            }

                            @Override
                            public void onDescriptionChangeListener(String description) {
                                Log.d(TAG, "onDescriptionChangeListener: " + description);
                            }
                        });
            }
            mEffectDialog.show(getSupportFragmentManager(), "effects");
        });


        // Sets the progress bar's maximum to 60 000 ms before any part is recorded.
        mVideoRecordProgress.setMaxDuration(60 * 1000,false);
        mVideoRecordProgress.setOverTimeClickListener(new ProgressView.OverTimeClickListener() {
            @Override
            public void overTime() {
                // The tap stops the running part through the record listener; the button is then
                // disabled so that no new part can start past the limit.
                mBtnRecord.performClick();
                if (mBtnRecord.isClickable()) {
                    mBtnRecord.setClickable(false);
                }
            }

            @Override
            public void noEnoughTime() {
                updateFinishBtnStatus(true);
            }

            @Override
            public void isArriveCountDown() {
                // Taps record again, which stops the part if one is running, such as the part
                // started after a countdown.
                mBtnRecord.performClick();
            }

            @Override
            public void changeDuration(int durationMs) {
                tvDuration.setText(TimeFormatUtils.formatMillisecWithoutHours(durationMs));
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is handled, so one gesture closes the panel once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePopView();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onCameraChanged(int currentCameraType, int cameraOrientation) {
        super.onCameraChanged(currentCameraType, cameraOrientation);
        // runOnUiThread makes the view update run on the UI thread, whichever thread delivered the
        // callback.
        runOnUiThread(() -> updateFlashStatus(currentCameraType));
    }

    private void hidePopView() {
        // Closes the beauty or filter panel. The main controls come back only when not recording,
        // so a touch during recording does not reveal them.
        if (mBeautyControlView != null && mBeautyControlView.isShown()) {
            mBeautyControlView.setVisibility(View.INVISIBLE);
        }
        if (!isRecording) {
            showOtherView();
        }
    }

    private void showPopView(String action) {
        hideAllView();
        // The panel page index is 0 for beauty and 2 for filters; any other action string only
        // hides the controls.
        switch (action) {
            case "beautify":
                mBeautyControlView.checkAction(0);
                mBeautyControlView.setVisibility(View.VISIBLE);
                break;
            case "filter":
                mBeautyControlView.checkAction(2);
                mBeautyControlView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateUploadBtnStatus(boolean isUploadStatus) {

        // The upload state also hides delete. The recording state (false) leaves delete alone, so
        // alterStatus controls it then.
        if (isUploadStatus) {
            mBtnDelete.setVisibility(View.GONE);
            mBtnRecordFinish.setVisibility(View.INVISIBLE);
            mBtnUploadAlbum.setVisibility(View.VISIBLE);
        } else {
            mBtnRecordFinish.setVisibility(View.VISIBLE);
            mBtnUploadAlbum.setVisibility(View.INVISIBLE);
        }
    }

    private void updateFinishBtnStatus(boolean isfinish){

        if(isfinish){
            mBtnRecordFinish.setVisibility(View.VISIBLE);
            mBtnUploadAlbum.setVisibility(View.INVISIBLE);
        }else {
            mBtnRecordFinish.setVisibility(View.INVISIBLE);
            mBtnUploadAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void updateFlashStatus(int currentCameraType) {
        if (mBtnFlash != null) {
            if (mCameraRenderer != null) {
                // The flash is shown only for camera type 0, and only once the renderer exists;
                // otherwise the checkbox keeps its current visibility.
                mBtnFlash.setVisibility(currentCameraType == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private void recoveryCamera() {
    }

    private void releaseCamera() {
    }


    private void shootSameInit(){
        // A ShootSameInfo extra under "sameMusic" preselects its track; any other extra, or none,
        // leaves music unset.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("sameMusic");
        if (parcelableExtra instanceof ShootSameInfo) {
            ShootSameInfo shootSameInfo = (ShootSameInfo) parcelableExtra;
            // Duration in ms, read by preparing a MediaPlayer on the local file; 0 if the path is
            // empty or the file cannot be opened.
            long audioFileDuration = getAudioFileDuration(shootSameInfo.getSameMusicPath());
            ChooseMusicModel.getInstance().setChooseMusicBean(
                    new ChooseMusicBean(
                            shootSameInfo.getSameAuthorName(),
                            shootSameInfo.getSameMusicUrl(),
                            shootSameInfo.getSameMusicPath(),
                            audioFileDuration,
                            ""));

            // Reads back the bean just stored, so the label and mMusicPath come from the same
            // local file.
            setMusic(ChooseMusicModel.getInstance().getChooseMusicBean().getAudioLocalAddress());
        }
    }

    private boolean IsGrantedPermission(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the progress bar from the current parts, which may have changed while the page
        // was away.
        mVideoRecordProgress.setData(mMediaObject);//更新视频总时长数据

        PermissionUtil.checkPermission(this);//再次检查是否开麦/摄

        isLeaveCurrentPage = false;
        // Starts recording again as a new part only if onStop interrupted one. The flag is cleared
        // afterwards so that a later resume does not start again.
        if (isStopWithRecording && IsGrantedPermission()) {
            resumeAudio();//继续播放音乐
            onStartRecording();//分段录制
        }
        isStopWithRecording = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isLeaveCurrentPage = true;
        // Saved before onStopRecording clears isRecording; otherwise onResume could never tell
        // that recording was interrupted.
        isStopWithRecording = isRecording;//离开页面时是否正在录制视频
        pauseAudio();
        // Called unconditionally, so stopRecording and the delayed message 1 are also issued when
        // no part is in progress.
        onStopRecording();

        //延迟 1 秒再 release 相机,如果已回到当前页面则不 release.
        mMyHandler.postDelayed(() -> {
            if(isLeaveCurrentPage){//1秒后当前页面还没回来
                releaseCamera();
            }
        },1000);

    }


    /**
     * 点击完成按钮
     */
    private void recordFinish() {
        // Music is paused and the part is stopped first. The merge waits 350 ms so that message 1,
        // due at 250 ms, handles the last part before merging.
        pauseAudio();
        onStopRecording();
        mMyHandler.sendEmptyMessageDelayed(12, 350);
    }

    /**
     * 合并视频与音乐
     */
    private void mergeMusicToVideo() {
        //合成视频
        if (mMediaObject != null) {
            // With a null media object, videoFilePath keeps whatever it held before.
            videoFilePath = mMediaObject.mergeVideo(this);
        }

        // The output name is the current time in ms; the file is used only when music is mixed in.
        String mOutFilePath = FileUtils.getRecorderTempPart(this,System.currentTimeMillis() + "");//合成后的路径
        ChooseMusicBean chooseMusicBean = ChooseMusicModel.getInstance().getChooseMusicBean();

        // If there is no video, no chosen bean or an empty music path, mixing is skipped and the
        // player opens on the merged video alone.
        if (TextUtils.isEmpty(videoFilePath) || chooseMusicBean == null || TextUtils.isEmpty(mMusicPath)) {
            Log.e(TAG, "未选择音乐,直接保存视频: " + videoFilePath);
            // Uptime 0 is already in the past, so the handler delivers message 13 at once and
            // removes the overlay.
            mMyHandler.sendEmptyMessageAtTime(13, 0);
            VideoPlayerActivity.launch(this, videoFilePath,1);
            return;
        }


        //视频添加配音
        Log.e(TAG, "已选择音乐,合成视频: "+ mMusicPath + ", 视频地址: " + videoFilePath);
        String finalMOutFilePath = mOutFilePath;
        // Both outcomes remove the overlay and open the player: with the mixed file on success,
        // and with the unmixed video on failure.
        EpEditor.mergeMusicToVideo(videoFilePath, mMusicPath, mOutFilePath,0.01f,1.2f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                mMyHandler.sendEmptyMessageAtTime(13, 0);
                VideoPlayerActivity.launch(RecorderActivityNew.this, finalMOutFilePath,1);
            }

            @Override
            public void onFailure() {
                mMyHandler.sendEmptyMessageAtTime(13, 0);
                VideoPlayerActivity.launch(RecorderActivityNew.this, videoFilePath,1);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * 播放音乐
     */
    private void startAudio() {
        // Each audio helper does nothing until music is chosen. Only the start message carries the
        // path; the others send null, and playback is handled by whichever subscriber receives
        // EventMediaPlayerStatus.
        if(mMusicPath == null)
            return;

        EventBus.getDefault().post(new EventMediaPlayerStatus("media_player_start", mMusicPath));
    }

    /**
     * 停止音乐
     */
    private void stopAudio() {
        if(mMusicPath == null)return;

        EventBus.getDefault().post(new EventMediaPlayerStatus("media_player_stop", null));
    }

    /**
     * 暂停音乐
     */
    private void pauseAudio() {
        if(mMusicPath == null)return;

        EventBus.getDefault().post(new EventMediaPlayerStatus("media_player_pause", null));
    }

    /**
     * 恢复音乐
     */
    private void resumeAudio() {
        if(mMusicPath == null)return;

        EventBus.getDefault().post(new EventMediaPlayerStatus("media_player_resume", null));
    }

    private long mLastTime = 0;

    // Only the record and finish taps set this, so a tap on another button does not block them.
    private long mLastRecordClickTime = 0;

    private boolean isFastClick() {
        // Example: a tap at 0 ms is accepted; a tap at 300 ms is rejected without moving the
        // timestamp; a tap at 600 ms is accepted.
        long dTime = System.currentTimeMillis() - mLastRecordClickTime;
        if (dTime < 500) {
            return true;
        }
        mLastRecordClickTime = System.currentTimeMillis();
        return false;
    }

    private void clickTime() {
        long dTime = System.currentTimeMillis() - mLastTime;
        if (dTime < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
    }

    /**
     * start capture
     */
    private void onStartRecording() {//开始录制
        isRecording = true;

        // Each part gets its own temp file named by the current time in ms. buildMediaPart
        // registers that path before startRecording is called with the same path.
        String part = FileUtils.getRecorderTempPart(this, String.valueOf(System.currentTimeMillis()));
        mMediaObject.buildMediaPart(part);
        startRecording(part);


        //先取消再重新选中当前特效
        if (mEffectTemp != null) {
            mFURenderer.onEffectSelected(Effect.createCancelEffect());
            mFURenderer.onEffectSelected(mEffectTemp);
        }

        mBtnRecord.startRecord();//开始录制

        //开启视频录制后,就开启进度条
        mVideoRecordProgress.start();
        mVideoRecordProgress.startRecording();

        alterStatus();
        // Shows the finish button and hides upload, since a part now exists.
        updateUploadBtnStatus(false);

    }

    /**
     * stop capture
     */
    private void onStopRecording() {//结束录制
        isRecording = false;

        // stopRecording ends capture immediately; the media object's stopRecord follows 250 ms
        // later through message 1.
        stopRecording();
        mVideoRecordProgress.stop();

        mMyHandler.sendEmptyMessageDelayed(1, 250);
        mBtnRecord.stopRecord();

        alterStatus();

    }

    /**
     * 展示未录制状态下布局(主界面)
     */
    private void showOtherView() {

        // A null media object fails this test, so the else branch shows delete.
        if(mMediaObject != null &&  mMediaObject.getMedaParts().size() == 0){
            mBtnDelete.setVisibility(View.GONE);
            mBtnUploadAlbum.setVisibility(View.VISIBLE);
        }else {
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnUploadAlbum.setVisibility(View.GONE);
        }
        mActionContainer.setVisibility(View.VISIBLE);

        if (isOpenFuLiveBeautify){
            mBtnBeautify.setVisibility(View.VISIBLE);
        }
        if(isOpenFuLiveEffect){
            mBtnEffects.setVisibility(View.VISIBLE);
        }

        mBack.setVisibility(View.VISIBLE);
        mBtnRecord.setVisibility(View.VISIBLE);
        mVideoRecordProgress.setVisibility(View.VISIBLE);
        mTvMusic.setVisibility(View.VISIBLE);//音乐名称控件

        tvDuration.setVisibility(View.GONE);

    }

    /**
     * 隐藏其他按钮-主体部分
     */
    private void hideOtherView() {
        mBtnUploadAlbum.setVisibility(View.INVISIBLE);
        mBtnDelete.setVisibility(View.INVISIBLE);
        mActionContainer.setVisibility(View.INVISIBLE);
        if (isOpenFuLiveEffect){
            mBtnEffects.setVisibility(View.INVISIBLE);
        }

        if(isOpenFuLiveBeautify){
            mBtnBeautify.setVisibility(View.INVISIBLE);
        }

        mBack.setVisibility(View.INVISIBLE);
        mBtnRecordFinish.setVisibility(View.INVISIBLE);
        mBtnRecord.setVisibility(View.INVISIBLE);
        mVideoRecordProgress.setVisibility(View.INVISIBLE);
        mTvMusic.setVisibility(View.INVISIBLE);
        // The duration label becomes visible while the other controls are hidden, matching the
        // recording layout.
        tvDuration.setVisibility(View.VISIBLE);

    }

    /**
     * 根据录制状态切换按钮显示
     */
    public void alterStatus() {

        // Neither branch touches the beauty button or the finish button; their visibility is set
        // elsewhere.
        if (isRecording) {

            mBtnUploadAlbum.setVisibility(View.INVISIBLE);

            mBtnDelete.setVisibility(View.INVISIBLE);

            if(isOpenFuLiveEffect){
                mBtnEffects.setVisibility(View.INVISIBLE);
            }

            mActionContainer.setVisibility(View.GONE);
            mTvMusic.setVisibility(View.GONE);
            tvDuration.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.INVISIBLE);

        } else {

            //无录制片段时显示上传按钮,否则显示删除按钮
            if(mMediaObject != null &&  mMediaObject.getMedaParts().size() == 0){
                mBtnDelete.setVisibility(View.GONE);
                mBtnUploadAlbum.setVisibility(View.VISIBLE);
            }else {
                mBtnDelete.setVisibility(View.VISIBLE);
                mBtnUploadAlbum.setVisibility(View.GONE);
            }

            mActionContainer.setVisibility(View.VISIBLE);
            mTvMusic.setVisibility(View.VISIBLE);

            if(isOpenFuLiveEffect){
                mBtnEffects.setVisibility(View.VISIBLE);
            }
            tvDuration.setVisibility(View.GONE);
            mBack.setVisibility(View.VISIBLE);
            mVideoRecordProgress.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 隐藏所有按钮布局
     */
    private void hideAllView() {
        hideOtherView();

        // GONE instead of the INVISIBLE set by hideOtherView, so these views also give up their
        // layout space.
        mBtnRecordFinish.setVisibility(View.GONE);
        mVideoRecordProgress.setVisibility(View.GONE);

        mActionContainer.setVisibility(View.GONE);
        if(isOpenFuLiveBeautify){
            mBtnBeautify.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the countdown sound player, which exists only if a countdown was started.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        stopAudio();

        // Stops any running part before releaseMediaParts is called.
        onStopRecording();

        if (mMediaObject != null) {
            mMediaObject.releaseMediaParts();
        }

        // Posted before unregistering; once unregistered, this activity receives no further
        // events.
        EventBus.getDefault().post(new EventMediaPlayerStatus("media_player_CLEAR", null));
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(BaseEventBus<String> event) {
        switch (event.action) {
            case "recorder_page_finish":
                finish();
                break;
            case "recorder_page_music":
                setMusic(event.data);
                break;
            default:
        }
    }

    private void setMusic(String musicPath){

        mMusicPath = musicPath;
        // Reset so that the next record tap starts the new track from the beginning rather than
        // resuming it.
        isClickRecord = false;//重置 点击录制状态

        ChooseMusicBean chooseMusicBean = ChooseMusicModel.getInstance().getChooseMusicBean();
        if (chooseMusicBean != null) {
            mTvMusic.setSelected(true);
            // The label uses the bean's singer and title. With no bean, the path is still set but
            // the label keeps its old text.
            mTvMusic.setText(String.format("%s Creative %s", chooseMusicBean.getSinger(), chooseMusicBean.getTitle()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared music selection on every close, so the next recorder page starts
        // without it.
        ChooseMusicModel.getInstance().resetMusicBean();
    }

    public long getAudioFileDuration(String audioFilePath) {
        long audioRealDuration = 0L;
        if (audioFilePath != null && !audioFilePath.isEmpty()) {
            // A separate player from the countdown one; it is stopped, reset and released after
            // the read.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFilePath);
                mediaPlayer.prepare();
                audioRealDuration = mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        // Milliseconds, or 0 when the path is null or empty or the file cannot be read.
        return audioRealDuration;
    }

}
