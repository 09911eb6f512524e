/*
 * Lets the user pick a cover frame from a video. initView reads the video's duration, rotation and
 * size with a MediaMetadataRetriever, sizes the preview to fit, and fills a horizontal strip with
 * seven thumbnails taken on an IO thread. Dragging on the TouchView turns the finger's x distance
 * into a time in the video and seeks the preview there. On release, the closest frame is extracted
 * in the background and shown. Saving stores that frame on the shared WBMediaBean, writes it as a
 * JPEG and returns result code 1 with the time and file path. The one retriever serves every step
 * and is released in onDestroy.
 */
package com.video.clip.whole.selCover;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.clip.R;
import com.video.clip.base.activity.BaseActivity;
import com.video.clip.whole.TouchView;
import com.video.clip.whole.createVideoByVoice.localEdit.VideoPreviewView;
import com.video.clip.whole.pickvideo.BaseAdapter;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.utils.DisplayUtil;
import com.quarenia.common.utils.StatisticHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectTheCoverActivity extends BaseActivity {

    private String TAG = SelectTheCoverActivity.class.getSimpleName();

    RelativeLayout rlTitle;
    private RecyclerView mRecyclerView;
    private TextView tvsave;
    private ImageView tvcancel;

    private Context mContext;
    private BaseAdapter mAaseAdapter;
    private Bitmap frameAtIndex;
    private Bitmap frameAtTime;

    /**
     * Number of thumbnails in the strip, and the divisor that spaces their timestamps evenly
     * across the video.
     */
    private int frame = 7;
    private ArrayList<Bitmap> mThumbBitmap = new ArrayList<>();
    private List<Integer> mWidthList = new ArrayList<>();
    private int screenWidth10;
    private int count_sum = 0;
    private MediaMetadataRetriever mediaMetadata;
    private TouchView mTouchView;

    /**
     * Replaced in initView by the "VideoFilePath" intent extra before any use.
     */
    private String mVideoPath = "/storage/emulated/0/ych/1234.mp4";
    /**
     * Duration in milliseconds, set by createMeta; it stays 0 if the metadata could not be read.
     */
    private int mVideoDuration;
    private ViewGroup.LayoutParams layoutParams;
    private int videoRotation;
    private int videoWidth;
    private int videoHeight;
    private int position_look;
    private VideoPreviewView mLocalVideoView;
    // the selected time of the video frame, in microseconds
    private long mSelectedTime = 0;
    private int mCurrentPosition;
    private int mPrePosition;
    private WBMediaBean mMediaBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_cover;
    }

    @Override
    public void initView() {
        // mContext must be set before createMeta, which passes it to setDataSource.
        mContext = this;
        mMediaBean = WBVideoBeenModel.getInstance().getWbMediaBean();

        // a tenth of the screen width
        screenWidth10 = DisplayUtil.getScreenWidth(this) / 10;
        // Each thumbnail cell is (screen width − 30 dp) / 7 wide and 80 dp high. For example, 1080
        // px minus 90 px at density 3 gives 990 / 7 = 141 px. Seven cells therefore span the same
        // width the touch handlers divide by.
        layoutParams = new ViewGroup.LayoutParams((DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 30)) / 7, DisplayUtil.dp2px(this, 80));
        mPbLoading = findViewById(R.id.pb_loading);
        mTvHint = findViewById(R.id.tv_hint);
        mPopVideoLoadingFl = findViewById(R.id.pop_video_loading_fl);
        rlTitle = findViewById(R.id.rl_title);
        tvcancel = findViewById(R.id.tv_cancel);
        tvsave = findViewById(R.id.tv_save);

        mTouchView = findViewById(R.id.touchView);
        mLocalVideoView = findViewById(R.id.local_video_view);


        mThumbBitmap.clear();

        mVideoPath = getIntent().getStringExtra("VideoFilePath");
        // Opens the retriever and sets mVideoDuration; the rotation, width and height reads below
        // depend on it.
        createMeta();
        String rotation = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!TextUtils.isEmpty(rotation)) {
            videoRotation = Integer.parseInt(rotation);
        }
        String widthStr = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (!TextUtils.isEmpty(widthStr)) {
            videoWidth = Integer.parseInt(widthStr);
        }
        if (!TextUtils.isEmpty(heightStr)) {
            videoHeight = Integer.parseInt(heightStr);
        }

        int playerHeight = DisplayUtil.dp2px(this, 500);
        int playerWidth = DisplayUtil.getScreenWidth(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Each matched case sets one dimension and keeps the aspect ratio. It then builds the
        // strip and starts loading, and returns so the fallback at the end does not run twice. A
        // 1920×1080 video with rotation 0 on a 1080 px screen gets a height of 1080 × 1080 / 1920
        // = 607 px.
        if (videoRotation == 0 && videoWidth > videoHeight) {
            // 视频旋转角度为0， 视频宽大于高，视频铺满屏幕宽，高度等比缩放
            params.height = (int) (playerWidth * videoHeight / (float) videoWidth);
            mLocalVideoView.setLayoutParams(params);
            initRecycle();
            initData();
            return;
        }
        // With 500 dp = 1500 px at density 3, a 1920×1080 video gets a width of 1500 × 1080 / 1920
        // = 843 px.
        if (videoRotation == 90 && videoWidth > videoHeight) {
            // 视频旋转角度为90，视频默认宽大于高，播放旋转 90 度后铺满屏幕高，那么旋转后的宽应该等比缩放
            params.width = (int) (playerHeight * videoHeight / (float) videoWidth);
            mLocalVideoView.setLayoutParams(params);
            initRecycle();
            initData();
            return;
        }
        if (videoRotation == 0 && videoWidth < videoHeight) {
            // 视频旋转角度为0， 视频高大于宽，视频铺满屏幕高，宽度等比缩放
            params.width = (int) (playerHeight * videoWidth / (float) videoHeight);
            mLocalVideoView.setLayoutParams(params);
            initRecycle();
            initData();
            return;
        }
        if (videoRotation == 180 && videoWidth > videoHeight) {
            // 视频旋转角度为180， 根据视频资源原始分辨率计算高度
            params.height = (int) (playerWidth * videoWidth / (float) videoHeight);
        }

        // Cases that match no branch, such as rotation 270 or a square video, keep MATCH_PARENT in
        // both directions.
        mLocalVideoView.setLayoutParams(params);
        // initRecycle must run before initData, because the thumbnail job calls
        // notifyDataSetChanged on the adapter it creates.
        initRecycle();
        initData();

    }

    private void initRecycle() {

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_select_cover);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectTheCoverActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter reads mThumbBitmap directly, so thumbnails appear only after the background
        // job fills the list and notifies it.
        mAaseAdapter = new BaseAdapter<Bitmap, VHCover>(SelectTheCoverActivity.this, mThumbBitmap) {
            @Override
            public VHCover onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams);
                return new VHCover(imageView);
            }

            @Override
            public void onBindViewHolder(VHCover holder, final int position) {
                // Records the most recently bound position; it is only logged when saving.
                position_look = position;
                ImageView imageView = holder.imageView;
                // Appends one entry per bind, rebinds included, so this list can hold more entries
                // than there are items.
                mWidthList.add(screenWidth10 * (position + 1));
                Log.d(TAG, "initView: width=" + screenWidth10 * (position + 1));
                Glide.with(imageView)
                        .load(mThumbBitmap.get(position))
                        .into(imageView);

                imageView.setOnClickListener(v -> StatisticHelper.viewOnClick(v));

            }

            @Override
            public int getItemCount() {
                return mThumbBitmap.size();
            }
        };

        mRecyclerView.setAdapter(mAaseAdapter);
    }

    public String compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        //        Compress until below 100 K
        while (baos.toByteArray().length / 1024 > 100) {
            //            Clean up baos
            baos.reset();
            //            Here the compression method, the compressed data is stored in baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            //            Every time down 10
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.decodeStream(isBm, null, null);


        // The file below is written from the original bitmap at quality 80, not from the buffer
        // compressed above.
        BufferedOutputStream bos = null;
        String imgPath = StaticFinalValues.getTempImgPath(this);
        // string with current time
        String strDate = String.valueOf(new Date().getTime());
        File savePath = new File(imgPath);
        if (!savePath.exists())
            savePath.mkdirs();

        File imgFile = new File(imgPath + strDate + ".jpg");
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imgFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        image.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        try {
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile.getAbsolutePath();
    }


    /**
     * Holder whose item view is the ImageView itself, so binding needs no findViewById.
     */
    static class VHCover extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public VHCover(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }


    private void initData() {
        // Starts thumbnail extraction first; the listeners and the empty-path dialog below are set
        // up while it runs in the background.
        initThumbs();
        mTouchView.setOnScrollBorderListener(new TouchView.OnScrollBorderListener() {
            @Override
            public void onDown(float distanceX) {
                // Maps the touch distance onto the strip width. With a 990 px strip, a distance of
                // 495 gives 0.5. For a 10000 ms video that is 5,000,000 µs, so the preview seeks
                // to 5000 ms and pauses.
                float timeScale = distanceX / (float) (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 30));
                mSelectedTime = (long) (mVideoDuration * timeScale * 1000);
                mLocalVideoView.seekTo((int) (mSelectedTime / 1000));
                mLocalVideoView.pause();
            }

            @Override
            public void OnMove(float distanceX) {
                // Same mapping as onDown, repeated on every move so the preview follows the
                // finger.
                float timeScale = distanceX / (float) (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 30));
                mSelectedTime = (long) (mVideoDuration * timeScale * 1000);
                mLocalVideoView.seekTo((int) (mSelectedTime / 1000));
                mLocalVideoView.pause();
            }

            @Override
            public void OnUp() {
                // give the touch view the frame at the selected time
                Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    Bitmap bitmap;
                    try {
                        // OPTION_CLOSEST returns the frame nearest the chosen time, not only a
                        // sync frame. This is slower, which is why it runs on Schedulers.io.
                        bitmap = mediaMetadata.getFrameAtTime(mSelectedTime, MediaMetadataRetriever.OPTION_CLOSEST);
                    } catch (RuntimeException e) {
                        // the retriever was released when the screen closed
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(bitmap -> {
                            // frameAtTime is what save uses. Until the user lifts a finger at
                            // least once, it stays null and save closes without setting a result.
                            frameAtTime = bitmap;
                            if (frameAtTime != null) {
                                mTouchView.setImgBitmap(frameAtTime);
                            }
                        })
                        .doOnComplete(() -> {
                        })
                        .subscribe();

            }
        });

        // Runs after initThumbs has already started, so the dialog only blocks the user; OK then
        // closes the screen.
        if (TextUtils.isEmpty(mVideoPath)) {
            new AlertDialog.Builder(this)
                    .setTitle("Tips")
                    .setCancelable(false)
                    .setMessage("This video seems to be damaged, return to the previous interface and select one again!")
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    }).show();
        }

        tvcancel.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            finish();
        });
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                if (frameAtTime != null) {
                    // Also puts the bitmap on the shared WBMediaBean singleton, so other screens
                    // can read the cover without decoding the file.
                    mMediaBean.setCoverBitmap(frameAtTime);
                    Log.e("position_look", position_look + "");

                    Intent intent = new Intent();
                    // Time is sent in milliseconds as a string; mSelectedTime itself is in
                    // microseconds.
                    intent.putExtra("VideoCoverTime", mSelectedTime / 1000 + "");
                    intent.putExtra("VideoCover", compressImage(frameAtTime));
                    // Result code 1 is set only when a frame was picked; otherwise the caller gets
                    // the default result.
                    setResult(1, intent);
                }

                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing first stops the thumbnail job from adding bitmaps after they are recycled
        // below.
        if (disposable != null) {
            disposable.dispose();
        }
        if (mediaMetadata != null) {
            try {
                mediaMetadata.release();
            } catch (java.io.IOException ignored) {
                // release() declares IOException from API 29 on; nothing is left to free.
            }
            mediaMetadata = null;
        }
        if (mThumbBitmap != null) {
            for (int i = 0; i < mThumbBitmap.size(); i++) {
                Bitmap b = mThumbBitmap.get(i);
                if (b != null)
                    b.recycle();
            }
            // Setting the list to null makes a thumbnail loop still running see null, dispose
            // itself and stop adding frames.
            mThumbBitmap = null;
        }
        mLocalVideoView.onDestroy();

        // The task is cancelled only while its status is RUNNING; a pending or finished task is
        // left as is.
        if (mAsyncTask != null && !mAsyncTask.isCancelled() && mAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
        System.gc();

    }

    private Disposable disposable;

    private void initThumbs() {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(mVideoPath);

        mLocalVideoView.setVideoPath(paths);
        mLocalVideoView.seekTo(0);
        mLocalVideoView.pause();


        Log.e("mVideoDuration", mVideoDuration + "");
        // Integer milliseconds per step, converted to microseconds for getFrameAtTime. For 10000
        // ms and 7 frames, 10000 / 7 = 1428, giving 1,428,000 µs steps at 0, 1.428 s and so on up
        // to 8.568 s.
        long thumbTime = mVideoDuration / frame * 1000 ;
        // Any earlier extraction job is disposed so two jobs never fill the list at the same time.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {

            for (int i = 0; i < frame; i++) {
                Bitmap bitmap;
                try {
                    // OPTION_PREVIOUS_SYNC takes the sync frame at or before each time, which is
                    // faster than an exact frame.
                    bitmap = mediaMetadata.getFrameAtTime(i * thumbTime, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                } catch (RuntimeException e) {
                    // the retriever was released when the screen closed
                    bitmap = null;
                }
                // If any frame comes back null, the job stops without emitting. Thumbnails already
                // added stay in the list, but the adapter and touch view are not refreshed.
                if (null != mThumbBitmap && null != bitmap) {
                    mThumbBitmap.add(bitmap);
                } else {
                    disposable.dispose();
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> {
                    // The first thumbnail, at time 0, becomes the initial image in the touch view.
                    frameAtIndex = mThumbBitmap.get(0);
                    mTouchView.setImgBitmap(mThumbBitmap.get(0));
                    mAaseAdapter.notifyDataSetChanged();
                })
                .subscribe();


    }


    private void createMeta() {
        // The retriever created here is shared by initView, the thumbnail job and OnUp, and is
        // released in onDestroy.
        mediaMetadata = new MediaMetadataRetriever();
        try {
            mediaMetadata.setDataSource(mContext, Uri.parse(mVideoPath));
            mVideoDuration = Integer.parseInt((mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
            e.printStackTrace();
            // A source or duration failure closes the screen. initView still continues with this
            // retriever, and mVideoDuration stays 0.
            finish();
        }
    }


    ProgressBar mPbLoading;
    TextView mTvHint;
    FrameLayout mPopVideoLoadingFl;
    public AsyncTask<Void, Void, Boolean> mAsyncTask;


    /**
     * Gives the strip a width of screen height minus 30 dp, and a height at which each of seven
     * cells keeps the video's aspect ratio. For a 990 px width and a 1920×1080 video: 990 / 7 ×
     * 1080 / 1920 = 79 px.
     */
    private void getCoverHeight() {
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.width = DisplayUtil.getScreenHeight(this) - DisplayUtil.dp2px(this, 30);
        params.height = (int) ((params.width / 7f) * videoHeight / videoWidth);
        mRecyclerView.setLayoutParams(params);
    }
}
