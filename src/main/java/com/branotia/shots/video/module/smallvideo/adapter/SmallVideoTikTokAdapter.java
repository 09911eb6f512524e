/*
 * Binds a vertical feed of short videos to RecyclerView pages, and every view type is inflated as
 * the same VideoHolder with a cover, counters, and like, comment, share, gift and follow controls.
 * When a page binds, that video and the two after it are queued in PreloadManager. When a page
 * detaches, its preload task is removed. Handing over a list also starts Glide preloads of the
 * covers. Most taps are forwarded to the host's OnItemClickListener or reported through EReport
 * and Firebase Analytics. The share dialog's callbacks can report, download or delete a video; a
 * delete edits the list and then posts EventBus events.
 */
package com.branotia.shots.video.module.smallvideo.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.event.EventDeleteVideo;
import com.branotia.shots.video.event.EventMessage;
import com.branotia.shots.video.event.EventRefresh;
import com.branotia.shots.video.ijkPlayer.controller.TikTokController;
import com.branotia.shots.video.model.AddShareModel;
import com.branotia.shots.video.module.listener.MyClickListener;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.module.mine.activity.SubmitOrderActivity;
import com.branotia.shots.video.module.mine.fragment.MineReportListFragment;
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall;
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid;
import com.branotia.shots.video.module.share.ShareDialogFragment;
import com.branotia.shots.video.module.smallvideo.model.DataMultiType;
import com.branotia.shots.video.module.widget.HeartLayout;
import com.branotia.shots.video.module.widget.LeaderBoardImgView;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.branotia.shots.video.util.CollectionUtils;
import com.branotia.shots.video.util.DownloadHelper;
import com.branotia.shots.video.util.DownloadListener;
import com.branotia.shots.video.util.Util;
import com.branotia.videocache.cache.PreloadManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torrotor.emojiconview.span.CommentSpan;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.gift.LiveGiftViewHolder;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.model.CommentChangType;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.widget.TikTokBufferBar;
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Also acts as Glide's ListPreloader model provider, so a preloader can ask it for items by
 * position and for the request that loads each one.
 */
public class SmallVideoTikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<DataMultiType> {

    /**
     * Page key such as home_list, home_follow or small_player. It picks the analytics location in
     * shareAndMore, is converted by CommentChangType for every report, and hides the follow
     * control on home_follow.
     */
    private  String currentPageType = "home_list";
    private final Context context;
    /**
     * The list reference is kept exactly as passed in. A removal in deleteVideo therefore changes
     * the caller's list as well.
     */
    private ArrayList<DataMultiType> videos;
    private OnItemClickListener onItemClickListener;
    /**
     * Controller that receives the music text view of each holder bound in initHolderView; each
     * bind replaces the previous one.
     */
    private final TikTokController mTikTokController;
    /**
     * Created lazily by sendGift and dropped by cleanGiftViewHolder, so at most one gift display
     * exists per adapter at a time.
     */
    private LiveGiftViewHolder mLiveGiftViewHolder;
    /**
     * Static, so all adapter instances share one map, and every constructor call replaces it with
     * an empty map. atClick looks up author ids by name in it.
     */
    private static HashMap<String, String> mTopicWithAuthorIdMap;
    /**
     * Passed unchanged to the share dialog each time shareAndMore opens it.
     */
    public String familyId;

    public SmallVideoTikTokAdapter(ArrayList<DataMultiType> videos, Context context, TikTokController mTikTokController,String currentPageType) {
        this.videos = videos;
        this.context = context;
        this.mTikTokController = mTikTokController;
        this.currentPageType = currentPageType;
       mTopicWithAuthorIdMap = new HashMap<>();
        // Cover preloading starts as soon as the list is handed over.
        coverCache();
    }

    /**
     * Only swaps the reference and preloads covers. The caller still has to notify the adapter for
     * the pages to rebind.
     */
    public void setVideoData(ArrayList<DataMultiType> videos) {
        this.videos = videos;
        coverCache();
    }

    /**
     * Walks the list and asks Glide to fetch the cover of each UserVideoInfo item into its cache
     * without showing it; other item types are skipped.
     */
    private void coverCache(){
        if (videos.size() == 0) {
            return;
        }
        for (int i = 0; i <videos.size() ; i++) {
           Object data = videos.get(i).getData();
            if (data instanceof UserVideoInfo){
               UserVideoInfo video = (UserVideoInfo)data;

                // Glide.with throws for a destroyed activity, so the whole loop stops here rather
                // than skipping one item.
                if (context instanceof FragmentActivity && (((FragmentActivity) context).isFinishing() || ((FragmentActivity) context).isDestroyed())) {
                    return;
                }
                if (context!=null) {
                    // DATA disk caching stores the source image, the same strategy initHolderView
                    // uses, so the later display load of the same cover URL can reuse it.
                    Glide.with(context).load(StringUtils.getCoverImage("",video.getUrl()))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    LogUtils.e("9527","预加载失败"+video.getNickname());
                                    // Returning true marks the failure as handled, so Glide does
                                    // not pass it on to the preload target.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    LogUtils.e("9527","预加载成功"+video.getNickname());
                                    // Returning false lets Glide finish the load normally.
                                    return false;
                                }
                            })
                            .preload();
                }
            }
        }
    }

    /**
     * Returns 0 when the position is out of range, the item is not a UserVideoInfo, or any other
     * exception occurs while reading the duration.
     */
    public long getVideoDurationLong(int position) {

        long totalLong = 0;
        try {
            long durationLong = ((UserVideoInfo)videos.get(position).getData()).getDurationLong();
            totalLong = durationLong;
        } catch (Exception e) {
            LogUtils.e("SmallVideo", "获取视频时长字段出错");
            e.printStackTrace();
        }
        return totalLong;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is returned, but onCreateViewHolder ignores it and builds a
        // VideoHolder for every type.
        return videos.get(position).getType();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video_tik_tok, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list falls back to the full bind below.
            if (payloads == null || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                VideoHolder videoHolder = (VideoHolder) holder;
                // Only the first payload is checked. A UserVideoInfo refreshes the comment and
                // gift counts; any other payload changes nothing.
                if (payloads.get(0) instanceof  UserVideoInfo){
                    UserVideoInfo info = (UserVideoInfo)payloads.get(0);
                    videoHolder.commentTv.setText(info.getCommentNumStr());
                    videoHolder.giftTv.setText(info.getRewardCoinsStr());
                }
            }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Object data = videos.get(position).getData();
        final VideoHolder videoHolder = (VideoHolder) holder;
        // Kept so onViewDetachedFromWindow can find which item's preload task to cancel.
        videoHolder.mPosition = position;
        // Clearing the container first drops any view added to it during an earlier use of this
        // recycled holder; the cover is then added back as the only child.
        videoHolder.videoContainer.removeAllViews();
        if (position <= videos.size() - 1) {
            videoHolder.videoContainer.addView(videoHolder.videoThumb);
            PreloadManager preloadManager = PreloadManager.getInstance(context);
            // Precondition: every item bound here must hold a UserVideoInfo, because the cast is
            // not checked.
            UserVideoInfo info = (UserVideoInfo) data;
            // The current page is queued with its own position before initVideoItem queues the two
            // that follow it.
            preloadManager.addPreloadTask(info.getUrl(), position,false);
            initVideoItem(position);
            initHolderView(videoHolder,info);
            initClickListener(position, videoHolder,info);
        } else {
            LogUtils.d("ahq", "small ----bind ad ----");
            videoHolder.videoContainer.addView(videoHolder.videoThumb);
            videoHolder.videoThumb.setImageResource(R.drawable.shape_video_default);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoHolder) {
            if (videos.size() > 0) {
                try {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    // mPosition comes from the last bind. If the list has shrunk since then, get
                    // throws, and the catch below only logs it.
                    Object data = videos.get(videoHolder.mPosition).getData();
                    if (data instanceof UserVideoInfo) {
                        UserVideoInfo info = (UserVideoInfo) data;
                        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(info.getUrl());
                    }
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                    LogUtils.e("SmallVideoTikTokAdapter","onViewDetachedFromWindow: 数组越界 videoSize="+videos.size()+"position="+((VideoHolder) holder).mPosition);
                }

            }
        }
    }

    // preload the next two videos
    public void initVideoItem(int position) {
        // Example: position 5 with 7 items tries indexes 6 and 7. Only 6 is below the size, so one
        // task is added. Items that are not videos are skipped.
        int nextPosition = position + 1;
        for (int i = 0; i < 2; i++) {
            // This check fails only for a negative starting position.
            if (nextPosition >= 0) {
                if (nextPosition < videos.size()) {
                    Object data = videos.get(nextPosition).getData();
                    if (data instanceof UserVideoInfo) {
                        UserVideoInfo info = (UserVideoInfo)data;
                        PreloadManager.getInstance(context).addPreloadTask(info.getUrl(), nextPosition,false);
                    }
                }
            }
            nextPosition += 1;
        }
    }

    /**
     * Wires every tap on one page. The listeners capture this bind's position and item, so they
     * act on that item until the holder is bound again.
     */
    private void initClickListener(final int position, final VideoHolder videoHolder,final UserVideoInfo videoList) {
        // 点赞
        videoHolder.likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Counter and color change only when a host listener exists; onConnections
                // receives the holder and the new liked state.
                if (onItemClickListener != null) {
                    LogUtils.e("9527", "liked");
                    // One is added only if the item was not collected when bound. For example, 10
                    // and not collected shows 11, while 10 and already collected shows 10.
                    int likeCount = videoList.getCollectedNum();
                    Log.e("likes_count", "likes_count:" + likeCount);
                    if (!videoList.isCollected()) {
                        likeCount = likeCount + 1;
                    }
                    videoHolder.likesTv.setText(Utils.getFormatExp(likeCount));
                    videoHolder.likesTv.setTextColor(context.getResources().getColor(R.color.color_F64E89));
                    onItemClickListener.onConnections(videoHolder, true);
                }
                // A like_video report is sent when the viewer is not the author or the status is
                // 1. This runs even without a host listener.
                if (!videoList.getAuthorId().equals(UserModel.getInstance().getUserUid()) || videoList.getStatus() == 1) {
                    EReport.INSTANCE.reportEvent("like_video", CTParamUtils.likeVideo(videoList.getId(), videoList.getAuthorId(),
                            CommentChangType.Companion.convert(currentPageType),videoList.getSource_recall(),videoList.getRec_version()));
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onItemClickListener != null) {
                    LogUtils.e("9527", "unLiked");
                    int likeCount = videoList.getCollectedNum();
                    Log.e("likes_count", "likes_count:" + likeCount);
                    // Mirror of liked. For example, 10 and collected shows 9, while 1 and
                    // collected drops to 0 and shows the text Like instead of a number.
                    if (videoList.isCollected()) {
                        likeCount = likeCount - 1;
                    }
                    if (likeCount <= 0) {
                        videoHolder.likesTv.setText("Like");
                    } else {
                        videoHolder.likesTv.setText(Utils.getFormatExp(likeCount));
                    }
                    videoHolder.likesTv.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    onItemClickListener.onConnections(videoHolder, false);
                }
            }
        });

        // MyClickListener tells single taps from double taps. A single tap forwards the position
        // to the host, and a double tap acts as a like.
        videoHolder.heartLayout.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }

            @Override
            public void doubleClick() {
                if (onItemClickListener != null) {
                    // An already-liked page ignores the double tap, so repeated double taps never
                    // add to the count again.
                    if (videoHolder.likeBtn.isLiked()) {
                        return;
                    }
                    // Button, counter and color change as in liked(), but no like_video report is
                    // sent from this path.
                    videoHolder.likeBtn.setLiked(true);
                    int likeCount = videoList.getCollectedNum();
                    Log.e("likes_count", "likes_count:" + likeCount);
                    if (!videoList.isCollected()) {
                        likeCount = likeCount + 1;
                    }
                    videoHolder.likesTv.setText(Utils.getFormatExp(likeCount));
                    videoHolder.likesTv.setTextColor(context.getResources().getColor(R.color.color_F64E89));
                    onItemClickListener.onConnections(videoHolder, true);
                }
            }
        }));

        videoHolder.commentIv.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // The action goes to SingleCall together with a TripartiteLoginValid and runs through
            // doCall. The report sits inside the action, so it is only sent when the action runs.
            SingleCall.getInstance().addAction(() -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowCommentList(v, position, videoList.getCommentNum(),videoList.getId());
                }
                EReport.INSTANCE.reportEvent("video_comment", CTParamUtils.commentCatClick(videoList.getId(),
                        videoList.getAuthorId(),CommentChangType.Companion.convert(currentPageType)));
            }).addValid(new TripartiteLoginValid(context)).doCall();

        });

        videoHolder.shareIv.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // Guests are sent to LoginActivity; neither the share dialog nor the report happens
            // for them.
            if (!UserModel.getInstance().isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                shareAndMore(videoHolder, videoList, position);
                EReport.INSTANCE.reportEvent("video_share", CTParamUtils.shareClick(videoList.getId(), videoList.getAuthorId(),
                        CommentChangType.Companion.convert(currentPageType)));
            }
        });

        //create same
        videoHolder.tvMusic.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.onClickCreateSame(videoList);
            }
            // This report is sent whether or not a host listener is set.
            EReport.INSTANCE.reportEvent("same_music_list", CTParamUtils.musicCat(videoList.getId(), videoList.getAuthorId(),CommentChangType.Companion.convert(currentPageType)));
        });

        videoHolder.ivGift.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // When rewards are off for this video, a toast is shown and the host's gift handler is
            // never reached.
            if (!videoList.isAllowReward()) {
                ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward));
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onGift(videoList.getId(), videoList.isAllowRewardComment());
            }
        });
        videoHolder.layoutShowGiftBtn.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            // Toggles the gift preview. While visible, it slides left by its own width (0 to -1)
            // over 250 ms and becomes INVISIBLE. Otherwise it slides back from -1 to 0 and flips
            // every 2000 ms. showGiftPreView records the choice.
            if (videoHolder.viewFlipper.isShown()) {
                videoHolder.showGiftPreView = false;
                videoHolder.viewFlipper.stopFlipping();
                videoHolder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_wihte_right);
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0,TranslateAnimation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(250);
                videoHolder.viewFlipper.startAnimation(translateAnimation);
                videoHolder.viewFlipper.setVisibility(View.INVISIBLE);
            } else {
                videoHolder.showGiftPreView = true;
                videoHolder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left);
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,-1f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,TranslateAnimation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(250);
                videoHolder.viewFlipper.startAnimation(translateAnimation);
                videoHolder.viewFlipper.startFlipping();
                videoHolder.viewFlipper.setFlipInterval(2000);
                videoHolder.viewFlipper.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 分享
     *
     * @param videoHolder
     * @param videoList
     * @param position
     */
    private void shareAndMore(VideoHolder videoHolder, UserVideoInfo videoList, int position) {

        // Opens the share dialog for this item. The callbacks log share events, add to the share
        // count and handle the extra buttons, using the holder and position captured at bind time.
        ShareDialogFragment.Companion.showShareDialog(currentPageType, videoList,familyId,new ShareDialogFragment.ShareCallBack() {
            @Override
            public void onEvent(@NotNull String platform) {
                String location = "";
                // Maps the page key to an analytics location. For example, home_list becomes
                // discover_trending, and any other key leaves the location empty.
                switch (currentPageType){
                    case "home_follow":
                        location = "discover_followed";
                        break;
                    case "home_list":
                        location = "discover_trending";
                        break;
                    case "small_player":
                        location  = "play";
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("platform",platform);
                bundle.putString("userId",UserModel.getInstance().getUserUid());
                bundle.putString("videoId",videoList.getId());
                bundle.putString("which_location",location);
                FirebaseAnalytics.getInstance(context).logEvent("share_video",bundle);
                // Same rule as like reports: skipped for the author's own video unless the status
                // is 1.
                if (!videoList.getAuthorId().equals(UserModel.getInstance().getUserUid()) || videoList.getStatus() == 1) {
                    EReport.INSTANCE.reportEvent("video_share", CTParamUtils.shareVideo(videoList.getId(), videoList.getAuthorId(),
                            CommentChangType.Companion.convert(currentPageType),platform,videoList.getSource_recall(),videoList.getRec_version(),location));
                }
            }

            @Override
            public void onSuccess() {
                ToastUtils.showSmallToast("Share successfully");
                // The visible share count goes up only in AddShareModel's completion callback, and
                // it updates both the item and this holder's text.
                AddShareModel.getInstance().addShare(videoList.getId(), () -> {
                    videoList.setShareNum(videoList.getShareNum() + 1);
                    videoHolder.shareTv.setText(Utils.getFormatExp(videoList.getShareNum()));
                });
            }

            @Override
            public void onCustomButton(@NotNull String type, String videoId,String url, @NotNull DownloadListener listener) {
                // Dispatch is keyed on the button label. Labels not listed here are ignored.
                switch (type) {
                    case "Not Interested":
                        SingleCall.getInstance().addAction(() -> {
                            ToastUtils.showSmallToast("We will not recommend videos like this");
                            EReport.INSTANCE.reportVideoEvent("un_like", videoId);
                        }).addValid(new TripartiteLoginValid(context)).doCall();
                        break;
                    case "Report":
                        SingleCall.getInstance().addAction(() -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("report_type", 2);
                            bundle.putString("videoId", videoId);
                            Util.INSTANCE.startFragment(context, MineReportListFragment.class, true, true,
                                    context.getString(R.string.title_report), false, bundle);
                        }).addValid(new TripartiteLoginValid(context)).doCall();
                        break;
                    case "Download":
                        downloadVideo(videoId, url, listener);
                        break;
                    case "Delete":
                        // When the url argument equals the code 00001, a confirmation dialog comes
                        // first. Any other value deletes straight away.
                        if (url.equals("00001")) {
                            showAlterDialog(position, videoList);
                        } else {
                            deleteVideo(position, videoList);
                        }
                        break;
                    case "More":
                        // Hands a plain-text link containing the video id to the system share
                        // chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share");
                        String shareBody = "http://share.example/video?sourceMediaId=" + videoId;
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(shareIntent, "Share to"));
                        break;
                }
            }
        }).showNow(((FragmentActivity) context).getSupportFragmentManager(), "share");
    }

    /**
     * Confirmation before deleting. Delete calls deleteVideo with the same position and item,
     * while Cancel only shows a toast.
     */
    private void showAlterDialog(final int position, final UserVideoInfo mTikTokBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to delete this video?");
        builder.setPositiveButton("Delete", (dialogInterface, i) -> {
            deleteVideo(position, mTikTokBean);
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            ToastUtils.showSmallToast("Cancel");
        });
        AlertDialog deleteDia = builder.create();
        deleteDia.show();
        // getButton returns the button only after show has run, so the gray color must be set
        // after show.
        deleteDia.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    private void deleteVideo(final int position, final UserVideoInfo mTikTokBean) {
        // Builds a single-entry map; for id abc the body is {"videoList":["abc"]}.
        HashMap<String, List<String>> deletemap = new HashMap<>();
        List<String> deletelist = new ArrayList<>(Arrays.asList(mTikTokBean.getId()));
        deletemap.put("videoList", deletelist);

        NetWorkManager.INSTANCE.create(UserVideoApiService.class).deleteVideoPublishList(formatToRequestBody(deletemap))
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponses>() {
                    @Override
                    protected void doOnNext(BaseResponses baseResponses) {
                        ToastUtils.showSmallToast("Delete Succeed");
                        // Removes by the position captured at bind time, then rebinds every page.
                        // The three events carry that same position, and the last one also carries
                        // the id.
                        videos.remove(position);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(EventMessage.getInstance(currentPageType));
                        EventBus.getDefault().post(EventRefresh.getInstance(position));
                        EventBus.getDefault().post(EventDeleteVideo.getInstance(position,mTikTokBean.getId()));
                    }

                    @Override
                    protected void doOnError(Throwable throwable, boolean isIgnore) {
                        // On failure the list is left unchanged and only the error message is
                        // shown.
                        ToastUtils.showSmallToast(throwable.getMessage());
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());

    }

    /**
     * The download runs through the same SingleCall and TripartiteLoginValid gate as report and
     * not-interested.
     */
    private void downloadVideo(String videoId, String videoUrl, DownloadListener listener) {
        SingleCall.getInstance().addAction(() -> {
            DownloadHelper.INSTANCE.downloadVideoFile(context, videoUrl, videoId,listener);
        }).addValid(new TripartiteLoginValid(context)).doCall();
    }

    /**
     * Fills one page from its item: cover size and image, counters, progress state, author info,
     * like state, hot badge and follow control.
     */
    public void initHolderView(VideoHolder videoHolder,UserVideoInfo videoList) {
        if (videoList.isHorizontal()) {
            // A horizontal video without a positive width and height leaves the cover size
            // untouched.
            if (videoList.getWidth() == null || videoList.getHeight() == null || videoList.getWidth() <= 0 || videoList.getHeight() <= 0) {
            } else {
                videoHolder.videoThumb.getLayoutParams().width = UIUtils.getScreenWidth(context);
                // Fits the screen width and keeps the aspect ratio. For example, width 1080 and a
                // 1920x1080 video gives 1080*1080/1920 = 607 after integer division.
                videoHolder.videoThumb.getLayoutParams().height = (UIUtils.getScreenWidth(context) * videoList.getHeight() / videoList.getWidth());

            }
        } else {
            // -1 is MATCH_PARENT, so vertical videos fill the page.
            videoHolder.videoThumb.getLayoutParams().width = -1;
            videoHolder.videoThumb.getLayoutParams().height = -1;
        }
        // Loads the cover with the same URL and DATA cache strategy that coverCache used.
        Glide.with(context).load(StringUtils.getCoverImage("",videoList.getUrl())).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(videoHolder.videoThumb);

        videoHolder.giftTv.setText(videoList.getRewardCoinsStr());
        videoHolder.likesTv.setText(videoList.getLikeNumStr());
        videoHolder.commentTv.setText(videoList.getCommentNumStr());
        videoHolder.shareTv.setText(videoList.getShareNumStr());
        //share
        videoHolder.shareIv.setImageResource(R.mipmap.small_details_share);
        //video progress
        videoHolder.playProgress.setMax(0);
        videoHolder.playProgress.setProgress(0);
        // Each bind starts the page in the buffering state, with the buffer bar running and the
        // seek bar hidden.
        videoHolder.showBufferBar();

        mTikTokController.setEmojiconTextView(videoHolder.tvMusic);

        videoHolder.leaderBoard.setAuthorInfo(videoList, currentPageType);

        String nickname = videoList.getNickname();
        // The nickname fills both placeholders of the format string.
        String titleText = String.format(context.getString(R.string.tik_product_music), nickname, nickname);
        videoHolder.tvMusic.setText(titleText);

        // set like button status
        videoHolder.likeBtn.setLiked(videoList.isCollected());
        // Pink for liked and white otherwise, matching the colors the like handlers set.
        videoHolder.likesTv.setTextColor(videoList.isCollected() ? context.getResources().getColor(R.color.color_F64E89) : context.getResources().getColor(R.color.color_FFFFFF));

        // The hot badge sends guests to LoginActivity and logged-in users to SubmitOrderActivity
        // with this video.
        if (videoList.isVHot()) {
            videoHolder.ivHotting.setVisibility(View.VISIBLE);
            videoHolder.ivHotting.setOnClickListener(view -> {
                StatisticHelper.viewOnClick(view);
                if (!UserModel.getInstance().isLogin()) {
                    RouteUtils.goToActivity(context, LoginActivity.class);
                } else {
                    SubmitOrderActivity.Companion.startActivity(context, videoList);
                }
            });
        } else {
            videoHolder.ivHotting.setVisibility(View.GONE);
        }

        updateFollowStatus(videoList, videoHolder);
    }

    /**
     * The first call attaches the gift view to the item view of the holder passed in. Later calls
     * reuse that same gift view, even for other holders, until cleanGiftViewHolder.
     */
    public void sendGift(BeanDataGift dataGift, VideoHolder videoHolder) {
        if (mLiveGiftViewHolder == null) {
            mLiveGiftViewHolder = new LiveGiftViewHolder(context, (ViewGroup) videoHolder.itemView);
            mLiveGiftViewHolder.addToParent();
            mLiveGiftViewHolder.subscribeActivityLifeCycle();
        }
        mLiveGiftViewHolder.showGift(dataGift.formatGiftBean(UserModel.getInstance().getUserUid(), UserModel.getInstance().getUserName(), UserModel.getInstance().getUserAvatar()));
    }

    // clear gift
    public void cleanGiftViewHolder() {
        // After clearing, the next sendGift builds a new gift view on the holder it is given.
        if (mLiveGiftViewHolder != null) {
            mLiveGiftViewHolder.clear();
            mLiveGiftViewHolder = null;
        }
    }

    /**
     * update follow status
     */
    public void updateFollowStatus(UserVideoInfo videoList,VideoHolder videoHolder) {
        // The follow control appears only outside home_follow and only for other authors' videos.
        // It is hidden when the viewer already follows the author.
        if (!currentPageType.equals("home_follow") && !videoList.getAuthorId().equals(UserModel.getInstance().getUserUid())) {
            videoHolder.leaderBoard.getAttentionView().setVisibility(videoList.isFollowed() ? View.GONE : View.VISIBLE);
            videoHolder.setFollowBtn(videoHolder.leaderBoard.getAttentionView(), videoList.isFollowed());
            final String mAccountId = videoList.getAuthorId();
            videoHolder.leaderBoard.getAttentionView().setOnClickListener(v -> {
                StatisticHelper.viewOnClick(v);
                SingleCall.getInstance().addAction(() -> {
                    // Clicks are disabled before following so repeated taps cannot start another
                    // follow; startFollowAnim's last stage makes the view clickable again.
                    v.setClickable(false);
                    Util.INSTANCE.followAuthor(mAccountId, currentPageType,videoList.getSource_recall(),videoList.getRec_version());
                }).addValid(new TripartiteLoginValid(context)).doCall();
            });
        } else {
            videoHolder.leaderBoard.getAttentionView().setVisibility(View.GONE);
        }
    }

    public void setSlideToAuthorClickListener(View.OnClickListener listener) {
    }

    /**
     * Attaches span handlers. Topics open the topic page, mentions open the author page when the
     * name is in mTopicWithAuthorIdMap, and URLs do nothing.
     */
    private void contentClick(CommentSpan sp) {
        sp.setOnSpanClick(new CommentSpan.OnSpanClick() {
            @Override
            public void topicClick(String topic) {
                Util.INSTANCE.startToTopicPage(topic, context);
            }

            @Override
            public void atClick(String at) {
                // Drops the first character and trims the rest. For example, "@anna " becomes
                // "anna".
                String name = at.substring(1,at.length()).trim();
                LogUtils.e("tik" , "好友点击 name: " + name);

                if (!CollectionUtils.isEmpty(mTopicWithAuthorIdMap)) {
                    String authorId = mTopicWithAuthorIdMap.get(name);
                    if (authorId!=null) {
                        Util.INSTANCE.startAuthorPage(context,authorId);
                        return;
                    }
                }
                // Shown when the map is empty or has no entry for the name.
                ToastUtils.showSmallToast(context.getString(R.string.tik_cat_user));
            }

            @Override
            public void urlClick(String url) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the views of one page plus per-page state. Inner (non-static), so it uses the
     * adapter's context for animations.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        /**
         * Position of the last bind, read again when the page detaches.
         */
        public int mPosition;
        /**
         * Records whether the gift preview was last opened or closed by the toggle.
         */
        public boolean showGiftPreView = true;
        public  ImageView videoThumb;

        public LikeButton likeBtn;
        public  TextView likesTv;
        public  TextView commentTv;
        public  ImageView commentIv;
        public FrameLayout videoContainer;
        public EmojiconTextView tvMusic;
        public HeartLayout heartLayout;
        public TextView shareTv;
        public ImageView shareIv;
        //gift
        public TextView giftTv;
        /**
         * Buffer bar and playProgress are switched by the three visibility helpers below, so at
         * most one of them is visible at a time.
         */
        private final TikTokBufferBar bufferBar;
        public SeekBar playProgress;

        public ImageView ivHotting;
        public ImageView ivGift;
        public LeaderBoardImgView leaderBoard;

        public ViewFlipper viewFlipper;
        public RelativeLayout layoutShowGiftBtn;
        public ImageView ivShowGiftBtn;
 
        VideoHolder(View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.small_video_details_thumb);
            likeBtn = itemView.findViewById(R.id.likes_btn);
            likesTv = itemView.findViewById(R.id.likes_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            commentIv = itemView.findViewById(R.id.comment_iv);
            videoContainer = itemView.findViewById(R.id.small_video_details_container);
            tvMusic = itemView.findViewById(R.id.tv_tik_music);
            heartLayout = itemView.findViewById(R.id.heartLayout);
            shareTv = itemView.findViewById(R.id.share_tv);
            shareIv = itemView.findViewById(R.id.share_iv);
            giftTv = itemView.findViewById(R.id.gift_tv);
            bufferBar = itemView.findViewById(R.id.item_tik_bar);
            playProgress = itemView.findViewById(R.id.progress_video_play);
            ivHotting = itemView.findViewById(R.id.ivHotting);
            ivGift = itemView.findViewById(R.id.gift_iv);
            leaderBoard = itemView.findViewById(R.id.leader_board);
            viewFlipper = itemView.findViewById(R.id.view_flipper);
            layoutShowGiftBtn = itemView.findViewById(R.id.layoutShowGiftBtn);
            ivShowGiftBtn = itemView.findViewById(R.id.ivShowGiftBtn);
        }

        /**
         * Chains animations on the follow view: the attention set runs first, then the icon
         * switches to followed and attention2 plays, then attention3 plays. When attention3 ends,
         * the view is hidden and becomes clickable again.
         */
        public void startFollowAnim(final ImageView ivAttention) {
            final AnimatorSet animator1 = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.anim.attention);
            final AnimatorSet animator2 = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.anim.attention2);
            final AnimatorSet animator3 = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.anim.attention3);
            final AnimatorSet animator4 = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                    R.anim.attention3);

            animator1.setTarget(ivAttention);
            animator1.start();
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setFollowBtn(ivAttention, true);
                    animator2.setTarget(ivAttention);
                    animator2.start();
                }
            });
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animator3.setTarget(ivAttention);
                    animator4.setTarget(ivAttention);
                    animator3.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            animator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ivAttention.setVisibility(View.GONE);
                    ivAttention.setClickable(true);
                }
            });
        }

        /**
         * A null view is ignored. Otherwise the icon and background switch between the followed
         * and follow styles.
         */
        public void setFollowBtn(ImageView iv, boolean isFollow) {
            if (iv == null) {
                return;
            }
            iv.setImageResource(isFollow ? R.mipmap.ic_followed : R.mipmap.ic_follow);
            iv.setBackgroundResource(isFollow ? R.drawable.shape_white_rectangle : R.drawable.shape_accent_rectangle);
        }

        //隐藏进度条+缓冲进度条
        public void hideBufferBarAndProgressBar() {
            // Visibility is changed only when it differs; this applies to all three helpers.
            if (bufferBar != null && bufferBar.getVisibility() != View.INVISIBLE) {
                bufferBar.setVisibility(View.INVISIBLE);
            }
            if (playProgress != null && playProgress.getVisibility() != View.INVISIBLE) {
                playProgress.setVisibility(View.INVISIBLE);
            }
        }

        //只显示缓冲进度条
        public void showBufferBar() {
            if (bufferBar != null && bufferBar.getVisibility() != View.VISIBLE) {
                bufferBar.setVisibility(View.VISIBLE);
                // run is called only on the change to visible, not on every call while the bar is
                // already showing.
                bufferBar.run();
            }
            if (playProgress != null && playProgress.getVisibility() != View.INVISIBLE) {
                playProgress.setVisibility(View.INVISIBLE);
            }
        }

        //只显示进度条
        public void hideBufferBar() {
            if (bufferBar != null && bufferBar.getVisibility() != View.INVISIBLE) {
                bufferBar.setVisibility(View.INVISIBLE);
            }
            if (playProgress != null && playProgress.getVisibility() != View.VISIBLE) {
                playProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks the host supplies. Like, single-tap, double-tap, comment, create-same and gift
     * actions reach the host only through this interface.
     */
    public interface OnItemClickListener {

       /**
        * Receives the tapped view, the position, the comment count at bind time and the video id.
        */
       void onShowCommentList(View view, int position, int commentNum, String id);

        void onClick(int position);

        /**
         * Receives the holder and the new liked state after the counter has already been updated.
         */
        void onConnections(VideoHolder holder, boolean status);

        void onClickCreateSame(UserVideoInfo userVideoInfo);

        /**
         * Called only when rewards are allowed; it passes the video id and whether rewards may
         * carry a comment.
         */
        void onGift(String id, boolean allowRewardComment);
    }

    @NonNull
    @Override
    public List<DataMultiType> getPreloadItems(int position) {
        // Returns a one-item view of the list. position+1 must not exceed the list size.
        return videos.subList(position,position+1);
    }

    @Nullable
    @Override
    public RequestBuilder<Drawable> getPreloadRequestBuilder(DataMultiType item) {
        if (item.getData() instanceof  UserVideoInfo) {
            UserVideoInfo data = (UserVideoInfo) item.getData();
            if(data!=null){
                return Glide.with(context).load(data.getUrl());
            }

        }
        // Items that are not videos, or that hold null data, get a request built from an empty
        // string.
        return Glide.with(context).load("");
    }

    // request format is json
    private RequestBody formatToRequestBody(HashMap<String, List<String>> deletemap) {
        // Encodes the map as JSON and sends it with an application/json UTF-8 media type, as
        // deleteVideo's API call expects.
        String json = JsonUtils.encode(deletemap);
        return RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
    }
}
