/*
 * Binds a list of ChooseMusicBean rows that preview, download, trim and apply a music track,
 * driving the shared MediaPlayerModel singleton. A row tap records the row in mPosition and
 * viewHolder. It then either plays the local file at once for the "default" category or downloads
 * it first, and the handler finishes selection when the download reports done. The player state
 * listener and the handler both act on that recorded row, so itemClick must run before either of
 * them fires. Applying a track may first cut it with FFmpeg, then either merges it into the
 * current recorded video or posts its path on EventBus, and finishes the hosting Activity, which
 * mContext must be.
 */
package com.branotia.shots.video.module.mine.adapter;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.model.MediaPlayerModel;
import com.branotia.shots.video.module.upgrade.DownloadUtils;
import com.branotia.shots.video.module.widget.MusicCutView;
import com.video.clip.whole.record.beans.ChooseMusicBean;
import com.video.clip.whole.record.beans.ChooseMusicModel;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.quarenia.common.eventbus.BaseEventBus;
import com.quarenia.common.utils.DisplayUtil;
import com.branotia.shots.video.util.FileUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.glide.GlideUtils;
import com.quarenia.common.widget.LoadingView;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineItemChooseMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, replaced wholesale by setDatas; the click handlers rewrite their isUse and
     * isCut flags in place, and a rebind then redraws every row from those flags.
     */
    private List<ChooseMusicBean> mList;
    private final Context mContext;

    private final String categroyId;

    /**
     * The only view type produced: getItemViewType returns it for every non-null ChooseMusicBean,
     * and onCreateViewHolder inflates a row only for it.
     */
    private final int TYPE_NOTIFICATION = 3;

    /**
     * Index of the row last passed to itemClick; the download handler completes selection for this
     * index, so it must be set before the download starts.
     */
    private int mPosition;

    /**
     * Holder of the row last passed to itemClick, whose play icon the player state listener
     * updates; it is null until the first tap.
     */
    private ChooseMusicViewHolder viewHolder;

    /**
     * Optional outside listener; each row's cut-bar callbacks forward to it before doing their own
     * work.
     */
    private MusicCutView.OnDragListener onDragListener;

    public MineItemChooseMusicAdapter(List<ChooseMusicBean> dataBeanList, Context context, String
            categroyId) {
        mList = dataBeanList;
        this.mContext = context;
        this.categroyId = categroyId;

        // Listener on the shared player; it only touches viewHolder, so state changes before any
        // row is tapped change no icon.
        MediaPlayerModel.getInstance().setStatusChangListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                LogUtils.e("kkkk", "onPlayer状态: " + playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                //播放状态
                if (playState == -1 || playState == 5 || playState == 4) {
                    if (viewHolder != null) {
                        setPlayStatus(false, viewHolder.mMusicPlayStatusIv);
                    }
                } else {
                    if (viewHolder != null) {
                        setPlayStatus(true, viewHolder.mMusicPlayStatusIv);
                    }
                }
                LogUtils.e("kkkk", "播放状态改变: " + playState);
            }
        });
    }

    /**
     * Swaps in the new list reference and redraws all rows; mPosition is not reset, so it now
     * indexes the new list.
     */
    public void setDatas(List<ChooseMusicBean> chooseMusicBeans) {
        this.mList = chooseMusicBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than TYPE_NOTIFICATION, so every list entry is
        // expected to be a non-null ChooseMusicBean.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        switch (viewType) {
            case TYPE_NOTIFICATION:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_choose_music, parent, false);
                viewHolder = new ChooseMusicViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * Ignores payloads; the base implementation forwards to the two-argument onBindViewHolder, so
     * a partial update does a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        if (baseHolder instanceof ChooseMusicViewHolder) {
            // Row state comes from the bean flags: isUse shows the use and cut buttons, and isCut
            // shows the cut layout.
            final ChooseMusicBean dataBean = mList.get(position);
            final boolean isUse = dataBean.isUse();
            boolean isCut = dataBean.isCut();
            ChooseMusicViewHolder holder = (ChooseMusicViewHolder) baseHolder;
            holder.mMusicTitleTv.setText(dataBean.getTitle());
            holder.mMusicNameTv.setText(dataBean.getSinger());
            if (!TextUtils.isEmpty(dataBean.getCover())) {
                GlideUtils.loadImage(mContext, dataBean.getCover(), holder.mMusicImgIv, R.mipmap.ic_choose_music_item, R.mipmap.ic_choose_music_item, DisplayUtil.dp2px(3f), false, false);
            }
            holder.mUseMusicTv.setVisibility(isUse ? View.VISIBLE : View.GONE);
            holder.mCutMusicTv.setVisibility(isUse ? View.VISIBLE : View.GONE);
            holder.mMusicCutLayout.setVisibility(isCut ? View.VISIBLE : View.GONE);
            // The cut bar counts whole seconds: a bean duration of 185500 gives 185500 / 1000f =
            // 185.5, truncated to a max of 185.
            holder.mMusicCutView.setMax((int) (dataBean.getDuration() / 1000f));
            holder.mMusicCutView.setProgress(0);
            holder.mCurrentTimeTv.setText(StringUtils.generateTimeFromSymbol(0L));
            holder.mMaxTimeTv.setText(StringUtils.generateTimeFromSymbol(dataBean.getDuration()));
            // The download spinner is hidden only on rows not being cut; the cut row keeps
            // whatever spinner visibility it had.
            if (!isCut) {
                holder.mMusicDownloadProgress.setVisibility(View.GONE);
            }
            holder.mMusicPlayStatusIv.setVisibility(isDownLoading ? View.GONE : View.VISIBLE);
            // Shows the playing icon for the row in use and the stopped icon otherwise, and always
            // makes the icon visible.
            setPlayStatus(isUse, holder.mMusicPlayStatusIv);
            holder.mMusicCutView.setOnDragListener(new MusicCutView.OnDragListener() {
                @Override
                public void onChangeDown() {
                    //暂停音乐
                    if (onDragListener != null) onDragListener.onChangeDown();
                    // Pauses playback while the handle is dragged; onChangeUp later seeks and
                    // flips the icon back to playing.
                    MediaPlayerModel.getInstance().pauseMediaPlayer();
                }

                @Override
                public void onPositionChange(int progress) {
                    if (onDragListener != null) onDragListener.onPositionChange(progress);
                    // progress is in whole seconds, so it is multiplied by 1000 for the time label
                    // formatter.
                    holder.mCurrentTimeTv.setText(StringUtils.generateTimeFromSymbol(progress * 1000L));
                }

                @Override
                public void onChangeUp(float progress) {
                    if (onDragListener != null) onDragListener.onChangeUp(progress);
                    // Maps the bar position onto the player's duration and seeks only if a player
                    // exists; e.g. a player duration of 180000 and a bean duration of 180000 (bar
                    // max 180) with progress 45 give time = 180000 * 45 / 180 = 45000, then
                    // setProgress(45.0, 180.0).
                    IjkVideoView ijkVideoView = MediaPlayerModel.getInstance().getIjkVideoView();
                    if (null != ijkVideoView && ijkVideoView.getMediaPlayer() != null) {
                        float duration = ijkVideoView.getMediaPlayer().getDuration();
                        long time = (long) (duration * progress / (dataBean.getDuration() / 1000f));
                        MediaPlayerModel.getInstance().seekTo(time);
                        MediaPlayerModel.getInstance().setProgress(time / 1000f, duration / 1000);
                        //重新播放音乐
                        setPlayStatus(true, holder.mMusicPlayStatusIv);
                    }
                }
            });
            holder.mUseMusicTv.setOnClickListener((view) -> {
                StatisticHelper.viewOnClick(view);
                if (dataBean == null) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.music_tip_cut_fail));
                    return;
                }
                useMusic(dataBean);
            });
            holder.mChooseMusicLayout.setOnClickListener((view) -> {
                StatisticHelper.viewOnClick(view);
                // A tap on the row already in use restarts it from zero unless the play state code
                // is 4; any other tap goes through itemClick.
                if (mPosition == position && isUse && getCurrentPlayState() != 4) {
                    //从头播放
                    MediaPlayerModel.getInstance().seekTo(0L);
                    setPlayStatus(true, holder.mMusicPlayStatusIv);
                    return;
                }
                itemClick(position, dataBean, holder);
            });
            if (!TextUtils.isEmpty(dataBean.getCover())) {
                GlideUtils.loadImage(mContext, dataBean.getCover(), holder.mMusicImgIv, R.mipmap.ic_choose_music_item, R.mipmap.ic_choose_music_item, -1, false);
            } else {
                holder.mMusicImgIv.setImageResource(R.mipmap.ic_choose_music_item);
            }
            holder.mMusicImgIv.setOnClickListener((view) -> {
                StatisticHelper.viewOnClick(view);
                // A tap on the cover of a row other than the recorded one, or of a row not in use,
                // selects it; otherwise the current play state code decides between replaying
                // through itemClick, pausing and resuming.
                if (mPosition != position || !isUse) {
                    itemClick(position, dataBean, holder);
                    return;
                }
                int currentPlayState = getCurrentPlayState();
                LogUtils.e("ijk", "当前音乐播放状态: " + currentPlayState);
                if (currentPlayState == 0 || currentPlayState == 5) {
                    //播放该音乐
                    itemClick(position, dataBean, holder);
                } else if (currentPlayState == 7 || currentPlayState == 2 || currentPlayState == 3) {
                    //暂停音频
                    MediaPlayerModel.getInstance().pauseMediaPlayer();
                    setPlayStatus(false, holder.mMusicPlayStatusIv);
                } else {
                    MediaPlayerModel.getInstance().resumeMediaPlayer();
                    setPlayStatus(true, holder.mMusicPlayStatusIv);
                }
            });
            holder.mCutMusicTv.setOnClickListener((view) -> {
                StatisticHelper.viewOnClick(view);
                // Marks only this row as cut, so exactly one row shows the cut layout after the
                // rebind, and saves its bean as the current choice.
                isEdit = true;
                setPlayStatus(false, holder.mMusicPlayStatusIv);
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setCut(true);
                    } else {
                        mList.get(i).setCut(false);
                    }
                }
                notifyDataSetChanged();
                //保存当前点击的音频数据模型
                ChooseMusicModel.getInstance().setChooseMusicBean(dataBean);
            });
        }
    }

    /**
     * Records the tapped row for the player listener and the download handler, then either plays
     * it at once or swaps the play icon for the progress spinner and downloads it.
     */
    private void itemClick(int position, ChooseMusicBean dataBean, ChooseMusicViewHolder holder) {
        viewHolder = holder;
        mPosition = position;
        isEdit = false;
        // A null or empty category id takes the download path.
        if (!TextUtils.isEmpty(categroyId) && categroyId.equals("default")) {
            //默认分类（无需下载）
            setPlayStatus(true, holder.mMusicPlayStatusIv);
            setChooseMusicBean(position, dataBean);
        } else {
            holder.mMusicPlayStatusIv.setVisibility(View.GONE);
            holder.mMusicDownloadProgress.setVisibility(View.VISIBLE);
            //去下载音频
            downloadMusic(dataBean);
        }
    }

    /**
     * Makes position the only row in use: tapping the row already in use resets the player but
     * leaves it flagged, while a new row starts playing its local file. Every row's cut flag is
     * cleared, the stored progress is reset and all rows are redrawn.
     */
    private void setChooseMusicBean(int position, ChooseMusicBean dataBean) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                if (mList.get(i).isUse()) {
                    //重置播放器
                    MediaPlayerModel.getInstance().reSetMediaPlayer();
                } else {
                    // For the default category the bean's own local address is used as is; for
                    // other categories downloadMusic has set it before downloading.
                    MediaPlayerModel.getInstance().startMediaPlayer(dataBean.getAudioLocalAddress());
                    mList.get(i).setUse(true);
                }
            } else {
                mList.get(i).setUse(false);
            }
            mList.get(i).setCut(false);
        }
        MediaPlayerModel.getInstance().resetProgress();
        notifyDataSetChanged();
        //保存当前点击的音频数据模型
        ChooseMusicModel.getInstance().setChooseMusicBean(dataBean);
    }

    /**
     * Adapter-wide flag, set between the start and end messages of a download and read when rows
     * bind.
     */
    private Boolean isDownLoading = false;

    /**
     * Builds the local path from title and singer, so two tracks with the same pair share a file;
     * the path is stored on the bean before downloading so setChooseMusicBean can play it once
     * done.
     */
    private void downloadMusic(ChooseMusicBean dataBean) {
        String fileName = dataBean.getTitle() + "_" + dataBean.getSinger();
        String storagePath = DownloadUtils.generateDownloadMusicToLocalPath(mContext, fileName);
        dataBean.setAudioLocalAddress(storagePath);
        String url = dataBean.getAudioAddress();
        // Only URLs containing "http" are downloaded; any other URL gets a toast and sends no
        // handler message, so selection does not complete.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            DownloadUtils.downloadApp(handler, url, storagePath);
        } else {
            ToastUtils.showSmallToast("Music is not available");
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter; DownloadUtils reports to it with what codes 1000, 1001 and 1002.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    //开始下载
                    isDownLoading = true;
                    break;
                case 1001://下载完成
                    isDownLoading = false;
                    // Selection completes for mPosition, the last tapped row, not necessarily the
                    // row whose download finished; the bound check skips it if the list has
                    // shrunk.
                    if (mList != null && mPosition < mList.size()) {
                        ChooseMusicBean musicBean = mList.get(mPosition);
                        setChooseMusicBean(mPosition, musicBean);
                    }
                    break;
                case 1002://下载失败
                    isDownLoading = false;
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.download_fail));
                    break;
            }
        }

    };

    private Boolean isEdit = false;

    /**
     * Stops playback and shows the loading overlay, then either uses the downloaded file directly
     * or cuts it first; each path ends by removing the overlay or by calling completeMusicSelect.
     */
    private void useMusic(ChooseMusicBean dataBean) {
        MediaPlayerModel.getInstance().stopMediaPlayer();
        LoadingView.addView((Activity) mContext, StringUtils.getString(R.string.click_synthesis_music));
        String finalMusicPath = dataBean.getAudioLocalAddress();
        if (!MediaPlayerModel.getInstance().isCut()) {
            //直接使用
            completeMusicSelect(finalMusicPath, dataBean);
        } else {
            //需要切割
            float currentTime = MediaPlayerModel.getInstance().getProgress();
            float maxTime = MediaPlayerModel.getInstance().getDuration();
            //裁剪前的临时文件路径
            String preMusicPath = DownloadUtils.generateTempMusicToLocalPath(mContext, dataBean.getTitle() + "_" + dataBean.getSinger());
            //复制到临时文件
            boolean copySuccess = FileUtils.copyFile(finalMusicPath, preMusicPath);
            if (!copySuccess) {
                LoadingView.removeView();
                ToastUtils.showSmallToast("File not exists,Please choose another music");
                return;
            }
            //进行重命名
            String trimmedMusicPath = preMusicPath != null && preMusicPath.contains(" ") ? FileUtils.trimRenameFile(preMusicPath) : preMusicPath;

            String outMusicCutPath = DownloadUtils.generateEditMusicToLocalPath(mContext, dataBean.getTitle() + "_" + dataBean.getSinger());

            String[] cmds = RxFFmpegUtils.cutAudio(trimmedMusicPath, String.valueOf(currentTime), String.valueOf(maxTime), outMusicCutPath);

            // Runs asynchronously; onFinish deletes the temporary copy and passes the cut output
            // on, while cancel and error only remove the overlay and show a toast.
            RxFFmpegInvoke.getInstance().runCommandAsync(cmds, new RxFFmpegInvoke.IFFmpegListener() {
                @Override
                public void onFinish() {
                    LogUtils.e("cutMusic", "音频输出成功---");
                    //裁剪完成,删除preMusicPath
                    FileUtils.deleteFile(preMusicPath);
                    completeMusicSelect(outMusicCutPath, dataBean);
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    LogUtils.e("cutMusic", "音频输出---" + progress);
                }

                @Override
                public void onCancel() {
                    LogUtils.e("cutMusic", "音频取消---");
                    LoadingView.removeView();
                    ToastUtils.showSmallToast("music split cancel");
                }

                @Override
                public void onError(String message) {
                    LogUtils.e("cutMusic", "音频取消---");
                    LoadingView.removeView();
                    ToastUtils.showSmallToast("music split error");
                }
            });
        }
    }

    /**
     * Saves the bean id under "audioId" when present. If the current recorded video has a path,
     * the track is merged into it; otherwise the path is posted with action "recorder_page_music"
     * and the Activity finishes.
     */
    private void completeMusicSelect(String finalMusicPath, ChooseMusicBean chooseMusicBean) {
        LogUtils.e("cutMusic", "最终使用音乐---" + finalMusicPath);
        WBMediaBean wbMediaBean = WBVideoBeenModel.getInstance().getWbMediaBean();
        if (!TextUtils.isEmpty(chooseMusicBean.getId())) {
            SpUtils.put("audioId", chooseMusicBean.getId());
        }
        if (wbMediaBean != null && !TextUtils.isEmpty(wbMediaBean.getVideoPath())) {
            String fileName = chooseMusicBean.getTitle() + "_" + chooseMusicBean.getSinger();
            String mergeVideoStoragePath = DownloadUtils.generateMusicMergeVideoToLocalPath(mContext, fileName);
            //把音乐合成到视频里面
            mergeMusicToVideo(wbMediaBean.getVideoPath(), finalMusicPath, mergeVideoStoragePath);
        } else {
            BaseEventBus<String> baseEventBus = new BaseEventBus<>();
            baseEventBus.action = "recorder_page_music";
            baseEventBus.data = finalMusicPath;
            EventBus.getDefault().post(baseEventBus);
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingView.removeView();
                }
            });
            ((Activity) mContext).finish();
        }
    }

    /**
     * Merges the track into the video with EpEditor, writing to mergeVideoStoragePath; success
     * posts that path with action "edit_video_page_path" and finishes the Activity, while failure
     * only removes the overlay and shows a toast, leaving the screen open.
     */
    private void mergeMusicToVideo(String videoPath, String inputMusicPath, String mergeVideoStoragePath) {
        //合成音频到视频中
        EpEditor.mergeMusicToVideo(videoPath, inputMusicPath, mergeVideoStoragePath, 0.5f, 1.0f, new OnEditorListener() {
            @Override
            public void onSuccess() {
                //合成完成
                BaseEventBus<String> baseEventBus = new BaseEventBus<>();
                baseEventBus.action = "edit_video_page_path";
                baseEventBus.data = mergeVideoStoragePath;
                EventBus.getDefault().post(baseEventBus);

                Activity activity = ((Activity) mContext);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingView.removeView();
                    }
                });
                activity.finish();
            }

            @Override
            public void onFailure() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingView.removeView();
                    }
                });
                ToastUtils.showSmallToast("Video merge fail");
            }

            @Override
            public void onProgress(float v) {

            }
        });
    }

    /**
     * Reads the play state code from the shared player view; unlike onChangeUp, it does not check
     * getIjkVideoView for null.
     */
    private int getCurrentPlayState() {
        return MediaPlayerModel.getInstance().getIjkVideoView().getCurrentPlayState();
    }

    /**
     * true shows the dkplayer_ic_action_pause drawable and false shows ic_pause; either way the
     * icon is made visible, overriding an earlier GONE.
     */
    private void setPlayStatus(boolean isPlay, ImageView playStatusView) {
        if (isPlay) {
            playStatusView.setImageResource(R.drawable.dkplayer_ic_action_pause);
        } else {
            playStatusView.setImageResource(R.drawable.ic_pause);
        }
        playStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int postion) {
        // A null entry or any entry that is not a ChooseMusicBean yields 0, for which
        // onCreateViewHolder makes no holder.
        Object bean = mList.get(postion);
        if (bean != null && bean instanceof ChooseMusicBean) {
            return TYPE_NOTIFICATION;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Caches the row's views; the outer adapter reads these fields directly.
     */
    public class ChooseMusicViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mChooseMusicLayout;
        private TextView mUseMusicTv;
        private ImageView mCutMusicTv;
        private ImageView mMusicPlayStatusIv;
        private ProgressBar mMusicDownloadProgress;
        private TextView mMusicTitleTv;
        private TextView mMusicNameTv;
        private RelativeLayout mMusicCutLayout;
        private MusicCutView mMusicCutView;
        private TextView mCurrentTimeTv;
        private TextView mMaxTimeTv;
        private ImageView mMusicImgIv;

        public ChooseMusicViewHolder(View itemView) {
            super(itemView);
            mChooseMusicLayout = itemView.findViewById(R.id.choose_music_item_layout);
            mUseMusicTv = itemView.findViewById(R.id.use_music_tv);
            mCutMusicTv = itemView.findViewById(R.id.cut_music_tv);
            mMusicTitleTv = itemView.findViewById(R.id.tv_title);
            mMusicNameTv = itemView.findViewById(R.id.tv_name);
            mMusicCutLayout = itemView.findViewById(R.id.music_cut_layout);
            mMusicCutView = itemView.findViewById(R.id.music_cut_view);
            mCurrentTimeTv = itemView.findViewById(R.id.music_cut_audio_current_time_txt);
            mMaxTimeTv = itemView.findViewById(R.id.music_cut_audio_max_time_txt);
            mMusicImgIv = itemView.findViewById(R.id.music_item_icon);
            mMusicPlayStatusIv = itemView.findViewById(R.id.iv_item_play_status);
            mMusicDownloadProgress = itemView.findViewById(R.id.pb_item_progress);
        }
    }

    public MusicCutView.OnDragListener getOnDragListener() {
        return onDragListener;
    }

    public void setOnDragListener(MusicCutView.OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }
}
